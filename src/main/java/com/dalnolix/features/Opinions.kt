package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Opinions(
    @Json(name = "configuration")
    override val configuration: Configuration
) : FeatureSource {

    /**
     * Only settings has a default, so callers must pass notifications explicitly, even as null.
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        override val notifications: List<Notification>?,
    ) : FeatureList
}

package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidSurvey(
    @Json(name = "configuration")
    override val configuration: Configuration
) : FeatureSource {

    /**
     * Both lists default to null, so an empty JSON object yields a configuration with neither.
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        override val notifications: List<Notification>? = null,
    ) : FeatureList
}

/*
 * Moshi-mapped model wrapping one required configuration, returned as features; its Configuration
 * returns notifications as items, and both of its lists default to null.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidSurvey(
    @Json(name = "configuration")
    val configuration: Configuration
) : FeatureSource {
    override val features get() = configuration

    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        val notifications: List<Notification>? = null,
    ) : FeatureList { override val items get() = notifications }
}

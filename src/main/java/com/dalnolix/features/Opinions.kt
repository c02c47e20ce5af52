/*
 * Moshi-mapped model wrapping one required configuration, returned as features; its Configuration
 * returns notifications as items and carries settings alongside them.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Opinions(
    @Json(name = "configuration")
    val configuration: Configuration
) : FeatureSource {
    override val features get() = configuration

    /**
     * Only settings has a default value, and that default is what the adapter's bitmask tracks.
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        val notifications: List<Notification>?,
    ) : FeatureList { override val items get() = notifications }
}

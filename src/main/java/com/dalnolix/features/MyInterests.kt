package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO for the My Interests feature configuration.
 *
 * @property configuration represents an object configuration
 * @see Configuration
 * @see Notification
 * @see Settings
 */
@JsonClass(generateAdapter = true)
data class MyInterests(
    @Json(name = "configuration")
    val configuration: Configuration
) : FeatureSource {
    override val features get() = configuration

    /**
     * @property settings represents a collection of user settings
     * @property notifications represents a collection of [Notification] objects
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        val notifications: List<Notification>? = null
    ) : FeatureList { override val items get() = notifications }
}

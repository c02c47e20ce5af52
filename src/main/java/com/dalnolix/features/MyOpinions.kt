package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import config.HasConfiguration
import config.HasNotifications

/**
 * DTO for the My Opinions feature configuration.
 *
 * @property configuration represents an object configuration
 * @see Configuration
 * @see Notification
 * @see Settings
 */
@JsonClass(generateAdapter = true)
data class MyOpinions(
    @Json(name = "configuration")
    override val configuration: Configuration
) : HasConfiguration {

    /**
     * @property settings represents a collection of user settings
     * @property notifications represents a collection of [Notification] objects
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        override val notifications: List<Notification>? = null
    ) : HasNotifications
}

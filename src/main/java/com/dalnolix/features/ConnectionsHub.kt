package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import config.HasConfiguration
import config.HasNotifications

@JsonClass(generateAdapter = true)
data class ConnectionsHub(
    @Json(name = "configuration")
    override val configuration: Configuration,
) : HasConfiguration {

    /**
     * Both lists default to null, so either key may be absent or null, while configuration must
     * always be present.
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,
        @Json(name = "notifications")
        override val notifications: List<Notification>? = null,
    ) : HasNotifications
}

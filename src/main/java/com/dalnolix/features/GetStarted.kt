/*
 * Holds the required "configuration" object of a JSON payload and exposes it as features. Its
 * nested Configuration keeps optional settings and notification lists.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStarted(
    @Json(name = "configuration") private val configuration: Configuration
):FeatureSource {
    override val features: Configuration get() {
        return configuration
    }

    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings") private val settings: List<Settings>? = null,
        @Json(name = "notifications") private val notifications: List<Notification>? = null
    ):FeatureList {
        fun getSettings(): List<Settings>? {
            return settings
        }

        /**
         * items hands out the notification list, which is null when the "notifications" key was
         * absent or held null.
         */
        override val items: List<Notification>? get() {
            return notifications
        }
    }
}

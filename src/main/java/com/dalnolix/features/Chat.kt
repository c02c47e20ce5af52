/*
 * Chat is parsed from a JSON object with a required configuration member; the nested Configuration
 * holds two optional lists whose defaults are null.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chat(
    @Json(name = "configuration") val configuration: Configuration
) : FeatureSource {

    /**
     * The configuration object is what this source exposes as features.
     */
    override val features get() = configuration

    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings") val settings: List<Settings>? = null,
        @Json(name = "notifications") val notifications: List<Notification>? = null
    ) : FeatureList {

        /**
         * Items forwards to notifications, so it is null when that list is absent.
         */
        override val items: List<Notification>?
            get() = notifications
    }
}

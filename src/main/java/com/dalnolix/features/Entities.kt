/*
 * Data classes for a configuration object whose settings and notifications lists are optional,
 * exposed through FeatureSource and FeatureList.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entities(
    @Json(name = "configuration")
    val configuration: Configuration
) : FeatureSource {
    override val features get() = configuration

    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings")
        val settings: List<Settings>? = null,

        @Json(name = "notifications")
        val notifications: List<Notification>?

    ) : FeatureList {
        /**
         * items exposes only the notifications list.
         */
        override val items get() = notifications
    }
}

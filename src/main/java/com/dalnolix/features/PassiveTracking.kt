/*
 * Declares the Moshi-mapped model for the passive tracking payload: a root object that holds one
 * configuration, whose optional lists and maps are filled by the adapters that follow. The root
 * exposes its configuration as features, and the configuration exposes its notifications as items,
 * so callers working through FeatureSource and FeatureList reach the notification list through
 * these two overrides.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents passive tracking features
 **/

@JsonClass(generateAdapter = true)
data class PassiveTracking(
    @Json(name = "configuration")
    val configuration: Configuration
) : FeatureSource {
    override val features get() = configuration

    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "settings") val settings: List<Settings>? = null,
        @Json(name = "notifications") val notifications: List<Notification>?,
        @Json(name = "pause_minutes") val pauseMinutes: List<Int>? = null,
        @Json(name = "register_configuration") val registerConfiguration: RegisterConfiguration?,
        @Json(name = "extended_onboarding") val extendedOnboarding: Map<String, Map<String, OnboardingStep>>?,
    ) : FeatureList {
        /**
         * Items can be null when the notifications key is absent or null in the JSON, because that
         * parameter is nullable and has no default.
         */
        override val items get() = notifications
        @JsonClass(generateAdapter = true)
        data class RegisterConfiguration(
            @Json(name = "password") val password: String?,
            @Json(name = "suffix") val suffix: String?
        )

        @JsonClass(generateAdapter = true)
        data class OnboardingStep(
            @Json(name = "manufacturers") val manufacturers: Map<String, Manufacturer>
        ) {
            @JsonClass(generateAdapter = true)
            data class Manufacturer(
                @Json(name = "min_sdk") val minSdk: Int,
                @Json(name = "zendesk_article") val zendeskArticle: Long
            )
        }
    }
}

/*
 * Holds the home screen's per-widget weight settings, parsed from JSON by Moshi-generated
 * adapters. Each JSON key maps to one widget's Configuration.
 */
package com.dalnolix.home.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeWeightsConfiguration(
    @Json(name = "nickname")
    val nickname: Configuration,
    @Json(name = "dalnolix_plus")
    val dalnolixPlus: Configuration,
    @Json(name = "task_carousel")
    val taskCarousel: Configuration,
    @Json(name = "passive_tracking")
    val passiveTracking: Configuration,
    @Json(name = "daily_survey")
    val dailySurvey: Configuration,
    @Json(name = "feed")
    val feed: Configuration,
    @Json(name = "chat_widget_app")
    val chatWidget: Configuration,
    @Json(name = "rewards")
    val rewards: Configuration,
    @Json(name = "get_started")
    val getStarted: Configuration,
) {

    /**
     * Weight is required, while weight_boost is an optional map from string keys to integers. It
     * stays null when the JSON omits it.
     */
    @JsonClass(generateAdapter = true)
    data class Configuration(
        @Json(name = "weight")
        val weight: Int,
        @Json(name = "weight_boost")
        val weightBoost: Map<String, Int>? = null,
    )
}

/*
 * Models a survey feature whose one required "configuration" object holds optional settings,
 * notifications, a methodology URL and a live-now flag, all defaulting to null. As a FeatureList
 * it exposes only the notifications as items.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailySurvey(
  @Json(name = "configuration")
  val configuration: DailySurvey.Configuration
) : FeatureSource {
  override val features get() = configuration

  @JsonClass(generateAdapter = true)
  data class Configuration(
    @Json(name = "settings")
    val settings: List<Settings>? = null,
    @Json(name = "notifications")
    val notifications: List<Notification>? = null,
    @Json(name = "methodology_url")
    val methodologyUrl: String? = null,
    @Json(name = "live_now_only")
    val liveNowOnly: Boolean? = null
  ) : FeatureList { override val items get() = notifications }
}

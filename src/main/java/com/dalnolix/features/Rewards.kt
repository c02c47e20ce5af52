/*
 * Maps a JSON object holding a required configuration onto FeatureSource, exposing the
 * configuration's notifications as items.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rewards(@Json(name = "configuration") val configuration: Configuration) :
    FeatureSource {
  override val features: Configuration
    get() = configuration

  /**
   * Only settings has a default; notifications and version take no default but may be null.
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
      @Json(name = "settings") val settings: List<Settings>? = null,
      @Json(name = "notifications") val notifications: List<Notification>?,
      @Json(name = "version") val version: Int?
  ) : FeatureList {
    override val items: List<Notification>?
      get() = notifications
  }
}

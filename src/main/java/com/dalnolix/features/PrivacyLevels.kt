/*
 * Describes the privacy levels feature: a required configuration whose lists are exposed through
 * FeatureSource and FeatureList, plus a fixed two-entry levels list.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyLevels(
  @Json(name = "configuration") val configuration: Configuration
) : FeatureSource {
  override val features get() = configuration

  /**
   * items returns notifications only; settings and privacyOptions are not part of it.
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
      @Json(name = "settings") val settings: List<Settings>? = null,
      @Json(name = "notifications") val notifications: List<Notification>? = null,
      @Json(name = "privacy_options") val privacyOptions: List<String>) : FeatureList { override val items get() = notifications }

  companion object {
    val levels = listOf("PUBLIC", "HIDDEN")
  }
}

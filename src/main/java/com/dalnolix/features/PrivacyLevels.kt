package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyLevels(
  @Json(name = "configuration") override val configuration: Configuration
) : FeatureSource<PrivacyLevels.Configuration> {

  /**
   * privacyOptions has no default, so JSON without privacy_options cannot be parsed into this
   * class.
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
      @Json(name = "settings") val settings: List<Settings>? = null,
      @Json(name = "notifications") override val notifications: List<Notification>? = null,
      @Json(name = "privacy_options") val privacyOptions: List<String>) : FeatureList

  /**
   * The allowed level names, kept in this order.
   */
  companion object {
    val levels = listOf("PUBLIC", "HIDDEN")
  }
}

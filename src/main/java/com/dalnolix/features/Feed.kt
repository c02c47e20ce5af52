/*
 * Moshi-generated adapters parse a JSON object holding a configuration, which Feed exposes as its
 * features.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feed(
  @Json(name = "configuration")
  val configuration: Configuration,
) : FeatureSource {
  override val features get() = configuration
  /**
   * Items come only from notifications, not settings; a missing notifications key leaves items
   * null.
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
    @Json(name = "settings")
    val settings: List<Settings>? = null,
    @Json(name = "notifications")
    val notifications: List<Notification>? = null
  ) : FeatureList { override val items get() = notifications }
}

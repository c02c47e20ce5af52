package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Direct(
  @Json(name = "configuration")
  override val configuration: Direct.Configuration
) : FeatureSource {

  /**
   * Both fields default to null, so an empty "configuration" object is accepted.
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
    @Json(name = "settings")
    val settings: List<Settings>? = null,
    @Json(name = "notifications")
    override val notifications: List<Notification>? = null
  ) : FeatureList
}

package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Configuration for Personal details feature
 */
@JsonClass(generateAdapter = true)
data class PersonalDetails(
  @Json(name = "configuration") val configuration: Configuration
) {

  /**
   * Feature config
   */
  @JsonClass(generateAdapter = true)
  data class Configuration(
    @Json(name = "version") val version: Int?
  )
}

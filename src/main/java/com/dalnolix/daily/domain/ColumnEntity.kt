/*
 * Describes one results column as Moshi reads it from snake_case JSON keys; key is the only
 * property that may be null or absent.
 */
package com.dalnolix.daily.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ColumnEntity(
  @Json(name = "auto_enabled") val autoEnable: Boolean,
  @Json(name = "color") val color: String,
  @Json(name = "hide_for") val hideFor: List<String>,
  @Json(name = "key") val key: String?,
  @Json(name = "label") val label: String,
  @Json(name = "mobile_background_color") val mobileBackgroundColor: String,
  @Json(name = "mobile_text_color") val mobileTextColor: String,
  @Json(name = "position") val position: Int,
  @Json(name = "short_label") val shortLabel: String,
)

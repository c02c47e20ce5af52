/*
 * Holds columns, an icon, four strings and the integers order and position. @Json maps keys such
 * as data_key and mobile_icon_url onto camelCase properties, and @JsonClass directs Moshi to
 * SectionEntityJsonAdapter.
 */
package com.dalnolix.daily.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SectionEntity (
  @Json(name = "columns") val columns: List<ColumnEntity>,
  @Json(name = "data_key") val dataKey: String,
  @Json(name = "header") val header: String,
  @Json(name = "icon") val icon: IconEntity,
  @Json(name = "key") val key: String,
  @Json(name = "mobile_icon_url") val mobileIconUrl: String,
  @Json(name = "order") val order: Int,
  @Json(name = "position") val position: Int
)

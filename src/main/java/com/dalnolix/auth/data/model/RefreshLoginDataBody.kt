/*
 * Pairs a notification device id with an advertising id, serialized under snake_case JSON keys.
 */
package com.dalnolix.auth.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshLoginDataBody(
  @Json(name = "notification_device_id") val deviceId: String,
  @Json(name = "advertising_device_id") val advertisingId: String,
)

/*
 * Pairs push settings, which map names to nullable booleans, with the Recipient they belong to.
 */
package com.dalnolix.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushNotificationConfig(
  @Json(name = "settings") public val settings: Map<String, Boolean?>,
  @Json(name = "recipient") public val recipient: Recipient
) {
  public companion object
}

/*
 * Carries a single Recipient, which is serialized under the JSON key recipient.
 */
package com.dalnolix.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushNotificationSubscription(
  @Json(name = "recipient") public val recipient: Recipient
)

package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A notification entry of a feature configuration.
 *
 * @param id The notification's identifier.
 * @param weight The notification's weight.
 * @param configurable Whether the notification can be configured, if known.
 */
@JsonClass(generateAdapter = true)
public data class Notification(
  @Json(name = "id")
  public val id: String,
  @Json(name = "weight")
  public val weight: Int,
  @Json(name = "configurable")
  public val configurable: Boolean? = null,
) {
  /**
   * This empty companion lets callers declare extension functions on Notification.Companion.
   */
  public companion object
}

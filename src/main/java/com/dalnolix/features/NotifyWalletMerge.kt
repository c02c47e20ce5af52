/*
 * Holds a required configuration with optional settings and notifications lists. features returns
 * that configuration, and its items are the notifications.
 */
package com.dalnolix.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotifyWalletMerge(
  @Json(name = "configuration")
  public val configuration: Configuration,
) : FeatureSource {
  override val features get() = configuration
  /**
   * Both lists default to null, and settings is not part of items.
   */
  @JsonClass(generateAdapter = true)
  public data class Configuration(
    @Json(name = "settings")
    public val settings: List<Settings>? = null,
    @Json(name = "notifications")
    public val notifications: List<Notification>? = null,
  ) : FeatureList { override val items get() = notifications }
}

/*
 * Builds Android notification channels from string resource ids and flag values, resolving the
 * name and description to text through the injected Resources.
 */
package com.dalnolix.notifications

import android.app.NotificationChannel
import android.content.res.Resources
import androidx.annotation.StringRes

class ChannelFactory
constructor(
    private val resources: Resources,
) {

  fun createChannel(
      id: String,
      @StringRes name: Int,
      @StringRes description: Int,
      importance: Int,
      isLightsEnabled: Boolean,
      isVibrationEnabled: Boolean,
      showBadge: Boolean
  ): NotificationChannel {
    // The constructor needs the name as text, so it is resolved here; the description and the
    // light, vibration and badge flags are then set on the new channel before it is returned.
    return NotificationChannel(id, resources.getString(name), importance)
        .apply {
          setDescription(resources.getString(description))
          enableLights(isLightsEnabled)
          enableVibration(isVibrationEnabled)
          setShowBadge(showBadge)
        }
  }
}

/*
 * Registers a fixed set of five notification channels with the system. A lazily built list of keys
 * is turned into channels by createChannelFor, which passes per-key importance and light,
 * vibration and badge flags to ChannelFactory. Each channel key that toChannelId can return
 * appears in this list.
 */
package com.dalnolix.notifications

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.dalnolix.AppStrings

class NotificationChannelSetup(
  private val notificationManager: NotificationManagerCompat,
  private val channelsProvider: ChannelFactory
) : NotificationFetcher {

  /**
   * Built on first access and then reused; the channels are registered in this order.
   */
  private val channels by lazy { defaultChannelKeys() }

  /**
   * Unknown keys give null so that mapNotNull drops them. For example, "passive_tracking" gets low
   * importance with lights, vibration and badge all off, while "gryphon" and "direct_survey" get
   * high importance.
   */
  private fun createChannelFor(channelKey: String) = when(channelKey) {
    "gryphon" -> channelsProvider.createChannel(
      id = channelKey,
      name = AppStrings.gryphonChannelName,
      description = AppStrings.gryphonChannelDescription,
      importance = NotificationManager.IMPORTANCE_HIGH,
      isLightsEnabled = true,
      isVibrationEnabled = true,
      showBadge = true
    )
    "daily" -> channelsProvider.createChannel(
      id = channelKey,
      name = AppStrings.dailyChannelName,
      description = AppStrings.dailyChannelDescription,
      importance = NotificationManager.IMPORTANCE_DEFAULT,
      isLightsEnabled = true,
      isVibrationEnabled = true,
      showBadge = true
    )
    "daily_results" -> channelsProvider.createChannel(
      id = channelKey,
      name = AppStrings.dailyResultsChannelName,
      description = AppStrings.dailyResultsChannelDescription,
      importance = NotificationManager.IMPORTANCE_DEFAULT,
      isLightsEnabled = true,
      isVibrationEnabled = true,
      showBadge = true
    )
    "passive_tracking" -> channelsProvider.createChannel(
      id = channelKey,
      name = AppStrings.passiveTrackingChannelName,
      description = AppStrings.passiveTrackingChannelDescription,
      importance = NotificationManager.IMPORTANCE_LOW,
      isLightsEnabled = false,
      isVibrationEnabled = false,
      showBadge = false
    )
    "direct_survey" -> channelsProvider.createChannel(
      id = channelKey,
      name = AppStrings.directSurveyChannelName,
      description = AppStrings.directSurveyChannelDescription,
      importance = NotificationManager.IMPORTANCE_HIGH,
      isLightsEnabled = true,
      isVibrationEnabled = true,
      showBadge = true
    )
    else -> null
  }

  private fun defaultChannelKeys() = listOf(
    "gryphon",
    "daily",
    "daily_results",
    "passive_tracking",
    "direct_survey"
  )

  /**
   * For an id that already exists, Android updates the existing channel's name and description
   * instead of adding a second channel.
   */
  override suspend fun fetchNotifications() = channels
    .mapNotNull(::createChannelFor)
    .forEach(notificationManager::createNotificationChannel)
}

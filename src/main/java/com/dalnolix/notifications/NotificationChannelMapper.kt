/*
 * Maps a notification's id to the key of the channel it is posted on; any id outside the five
 * listed throws IllegalStateException through error.
 */
package com.dalnolix.notifications

import com.dalnolix.features.Notification

internal fun Notification.toChannelId() = when (id) {
    "direct_survey_available" -> "direct_survey"
    "daily_survey_available" -> "daily"
    "tracking_running" -> "passive_tracking"
    "daily_results_available" -> "daily_results"
    "paid_survey_available" -> "gryphon"
    else -> error("Not supported notification key $id")
}

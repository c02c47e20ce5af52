package com.dalnolix.refer.presentation

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

/** The taps on the refer screen's share and copy buttons. */
class ReferEventsTracker(private val tracker: AnalyticsTracker) {

    fun trackShareClicked() = tracker.setUserProperties(buildEvent("refer_friend_share_tap"))

    fun trackCopyClicked() = tracker.setUserProperties(buildEvent("refer_friend_copy_tap"))
}

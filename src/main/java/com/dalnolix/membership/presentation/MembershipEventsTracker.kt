package com.dalnolix.membership.presentation

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildEvent

/** The taps on the membership options, each with the option's key. */
class MembershipEventsTracker(private val tracker: AnalyticsTracker) {
    fun trackOption(key: String) = tracker.setUserProperties(
        buildEvent("membership_option") {
            addParam {
                this.key = "option"
                value = key
            }
        },
    )
}

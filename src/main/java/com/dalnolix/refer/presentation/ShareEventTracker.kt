package com.dalnolix.refer.presentation

import com.dalnolix.analytics.AnalyticsTracker
import com.dalnolix.analytics.buildUnnamedEvent

/* This is used to track the share channel. You should pass the EXTRA_CHOSEN_COMPONENT of a ShareReceiver. */
class ShareEventTracker(private val firebaseEventsProcessor: AnalyticsTracker) {

    /**
     * The channel is the chosen app's package name. It is sent through setUserProperties, not as a
     * separately logged event.
     */
    fun trackShare(channel: String) {
        firebaseEventsProcessor.apply {
            setUserProperties(buildUnnamedEvent {
                this.name = "refer_friend_share_channel_tap"
                addParam {
                    key = "channel"
                    value = channel
                }
            })
        }
    }

    companion object
}

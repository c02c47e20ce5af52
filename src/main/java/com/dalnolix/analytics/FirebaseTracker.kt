/*
 * Maps AnalyticsTracker calls onto Firebase Analytics user id and event logging.
 */
package com.dalnolix.analytics

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) :
    AnalyticsTracker {

    override fun logEvent(id: String) {
        // Here the id becomes the Firebase user id; no event is logged.
        firebaseAnalytics.setUserId(id)
    }

    override fun flush() {
        firebaseAnalytics.setUserId(null)
    }

    override fun setUserProperties(event: Event) = firebaseAnalytics.logFirebaseEvent(event)
}

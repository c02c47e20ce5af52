package com.dalnolix.app

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The user id Crashlytics attaches to reports, like AppsFlyerTracker's customer id: set when the
 * user's data loads, cleared on logout.
 */
class CrashlyticsUserId(private val crashlytics: FirebaseCrashlytics) {

    fun setCustomerId(id: String) {
        crashlytics.setUserId(id)
    }

    fun clearUserId() {
        // Crashlytics has no remove call; an empty id stands for none.
        crashlytics.setUserId("")
    }
}

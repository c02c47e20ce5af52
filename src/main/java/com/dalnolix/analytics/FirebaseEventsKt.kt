/*
 * Sends an Event to Firebase Analytics, turning its params into a Bundle.
 */
package com.dalnolix.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnolix.app.extensions.putAny

fun FirebaseAnalytics.logFirebaseEvent(event: Event) {
    val params = event.params
    // Null or empty params log the event with no Bundle at all.
    val bundle = if (params.isNullOrEmpty()) {
        null
    } else {
        Bundle().apply {
            params.forEach {
                putAny(it.key, it.value)
            }
        }
    }
    this.logEvent(event.name, bundle)
}

package com.dalnolix.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
) : AnalyticsTracker {

    override fun logEvent(id: String) {
        // Logged as an AppsFlyer in-app event named id, with no values.
        appsFlyer.logEvent(context, id, emptyMap())
    }

    /**
     * AppsFlyer sends each event as it is logged, so nothing waits to be sent. As in FirebaseTracker,
     * flush forgets the user (SessionCleaner calls it at logout).
     */
    override fun flush() {
        appsFlyer.setCustomerUserId(null)
    }

    /**
     * User properties go to AppsFlyer as an event named after the event.
     */
    override fun setUserProperties(event: Event) {
        val values = mutableMapOf<String, Any>()
        event.params?.let { params ->
            params.forEach { entry ->
                values[entry.key] = params[entry.key] as Any
            }
        }
        // Null params send an empty map, so the event is still logged.
        appsFlyer.logEvent(context, event.name, values)
    }
}

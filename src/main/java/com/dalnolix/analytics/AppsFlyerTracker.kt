package com.dalnolix.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
) : AnalyticsTracker {

    override fun logEvent(id: String) {
        TODO("Not yet implemented")
    }

    override fun flush() {
        TODO("Not yet implemented")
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

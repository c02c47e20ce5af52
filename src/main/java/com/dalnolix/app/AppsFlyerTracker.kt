/*
 * Thin wrapper around an AppsFlyerLib instance that sets the customer user id with the stored
 * application context, or clears it.
 */
package com.dalnolix.app

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(private val appsFlyer: AppsFlyerLib, private val applicationContext: Context) {

    fun clearUserId() {
        appsFlyer.setCustomerUserId(null)
    }

    fun setCustomerId(id: String) {
        appsFlyer.setCustomerIdAndLogSession(id, applicationContext)
    }
}

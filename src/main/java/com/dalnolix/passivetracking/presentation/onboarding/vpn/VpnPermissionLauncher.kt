/*
 * Wraps the SDK call that opens the VPN permission activity from the activity given at
 * construction.
 */
package com.dalnolix.passivetracking.presentation.onboarding.vpn

import android.app.Activity
import com.quavatix.usagemonitor.android.UMSDK

class VpnPermissionLauncher(private val activity: Activity) {
    fun showVpnPermission() {
        UMSDK.showVPNPermissionActivity(activity)
    }
}

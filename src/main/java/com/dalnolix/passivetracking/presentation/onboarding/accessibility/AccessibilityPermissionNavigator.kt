package com.dalnolix.passivetracking.presentation.onboarding.accessibility

import android.app.Activity
import com.quavatix.usagemonitor.android.UMSDK

/**
 * Opens the Accessibility Service settings via Reality Mine SDK.
 */
class AccessibilityPermissionNavigator(
    private val activity: Activity
) {

    /**
     * The SDK opens its permission screen from the given activity.
     */
    fun openAccessibilitySettings() {
        UMSDK.showAccessibilityPermissionActivity(activity)
    }
}

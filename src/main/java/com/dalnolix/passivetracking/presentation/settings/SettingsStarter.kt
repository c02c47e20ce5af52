package com.dalnolix.passivetracking.presentation.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the app's page of the system settings, where the maker steps send the user (run in the
 * background, battery optimisation, auto-start).
 */
class SettingsStarter {
    fun start(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}

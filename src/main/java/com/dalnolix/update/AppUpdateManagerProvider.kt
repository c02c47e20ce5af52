/*
 * Creates the Play AppUpdateManager for a Context by delegating directly to
 * AppUpdateManagerFactory.
 */
package com.dalnolix.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object AppUpdateManagerProvider {
    fun create(context: Context): AppUpdateManager {
        return AppUpdateManagerFactory.create(context)
    }
}

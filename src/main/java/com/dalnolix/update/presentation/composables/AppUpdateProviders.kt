/*
 * Composable entry points that remember an AppUpdateStateHolder bound to the composition's
 * coroutine scope. The holder uses the AppUpdateManager from a composition local when one is
 * provided; that local defaults to null, and then the factory creates the manager.
 */
package com.dalnolix.update.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

private val localAppUpdateManager: ProvidableCompositionLocal<AppUpdateManager?> =
    staticCompositionLocalOf { noAppUpdateManager() }

private fun noAppUpdateManager(): AppUpdateManager? {
    return null
}


@Composable
@NonRestartableComposable
fun rememberAppUpdateState(): AppUpdateSource {
    return createAppUpdateState()
}

@Composable
fun createAppUpdateState(): AppUpdateSource {
    val context = LocalContext.current
    // This line runs on every recomposition. Only the manager from the first composition reaches
    // the holder, because of the remember below.
    val appUpdateManager = localAppUpdateManager.current ?: AppUpdateManagerFactory.create(context)
    val scope = rememberCoroutineScope()


    // remember has no keys, so the holder is created once per call site, and later changes to the
    // manager or scope are ignored.
    return remember { AppUpdateStateHolder(scope, appUpdateManager) }
}

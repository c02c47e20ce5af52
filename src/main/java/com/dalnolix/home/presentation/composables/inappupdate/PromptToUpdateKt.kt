/*
 * Decides which in-app update screen replaces the caller's content, based on the state from
 * rememberAppUpdateState. An available update with priority 1 to 3 gets a dismissible dialog, but
 * only once the app version is stale enough and the user has not dismissed it. Priority 4 or 5
 * gets a dialog with no dismiss option. A running download shows progress, and a finished download
 * shows an install screen. Any other state falls through to content.
 */
package com.dalnolix.home.presentation.composables.inappupdate

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.ktx.AppUpdateResult
import com.dalnolix.update.presentation.composables.rememberAppUpdateState
import kotlinx.coroutines.launch

/**
 * Priorities that get the dismissible, optional dialog.
 */
private val activeStatuses = setOf(1, 2, 3)

/**
 * Priorities that force the dialog with no dismiss option; priority 0 matches neither set and
 * falls through to content.
 */
private val finishedStatuses = setOf(4, 5)

@Composable
fun PromptToUpdate(
    calculateProgress: (lsize: Long?, rsize: Long) -> Number,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val updateResult = rememberAppUpdateState().appUpdateResult
    // rememberSaveable keeps the flag across configuration changes; once true, priority 1 to 3
    // updates show content instead of the dialog.
    val dismissed = rememberSaveable { mutableStateOf(false) }

    when {
        // Branch order matters: a priority 2 update only 1 day stale fails this branch and the
        // next one, so content is shown.
        updateResult is AppUpdateResult.Available
            && updateResult.isActiveStatus()
            && updateResult.isStalenessOk()
            && !dismissed.value -> UpdateDialog(
                onUpdateClick = { updateResult.startFlexibleUpdate(context.findActivity(), 11500) },
                onDismiss = { dismissed.value = true }
        )

        updateResult is AppUpdateResult.Available
            && updateResult.isFinishedStatus() -> UpdateDialog(
            onUpdateClick = { updateResult.startImmediateUpdate(context.findActivity(), 11500) },
            onDismiss = null
        )

        // The caller maps downloaded and total bytes to a progress value, which is then converted
        // to Float.
        updateResult is AppUpdateResult.InProgress ->
            InAppUpdateProgress(
                inAppProgress = calculateProgress(updateResult.installState.bytesDownloaded(), updateResult.installState.totalBytesToDownload()).toFloat()
            )

        updateResult is AppUpdateResult.Downloaded ->
            InAppUpdateInstall {
                // completeUpdate is a suspend call, so it runs in the composition's coroutine
                // scope and is cancelled if PromptToUpdate leaves composition.
                scope.launch {
                    updateResult.completeUpdate()
                }
            }

        else -> content.invoke()
    }
}

/**
 * Unwraps baseContext layers until an Activity is found; throws if the chain ends without one.
 */
private fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("PromptToUpdate should be called in the context of an Activity")
}

/**
 * An unknown (null) staleness passes; for example, 1 day fails and 2 days passes.
 */
private fun AppUpdateResult.Available.isStalenessOk() =
    (updateInfo.clientVersionStalenessDays().let { it == null || it >= 2 })

private fun AppUpdateResult.Available.isActiveStatus() =
    updateInfo.updatePriority() in activeStatuses

private fun AppUpdateResult.Available.isFinishedStatus() =
    updateInfo.updatePriority() in finishedStatuses

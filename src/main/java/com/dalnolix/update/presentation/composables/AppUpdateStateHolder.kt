/*
 * Keeps the latest AppUpdateResult in Compose state, starting at NotAvailable and updated by
 * collecting requestUpdateFlow in the given scope. Composables that call getAppUpdateResult read
 * that state, so they recompose when it changes.
 */
package com.dalnolix.update.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

class AppUpdateStateHolder(scope: CoroutineScope, private val appUpdateManager: AppUpdateManager) :
    AppUpdateSource {

    private val state: MutableState<AppUpdateResult> = mutableStateOf(AppUpdateResult.NotAvailable)

    init {
        scope.launch {
            // Collection runs until the scope is cancelled. catch logs the error and ends the
            // flow, which leaves the state at its last value.
            appUpdateManager.requestUpdateFlow()
                .catch { Timber.e(it,"error") }
                .collect { setState(it) }
        }
    }

    private fun currentState() = state.value

    private fun setState(state: AppUpdateResult) {
        this.state.value = state
    }

    override fun getAppUpdateResult(): AppUpdateResult =
        currentState()
}

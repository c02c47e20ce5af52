/*
 * Exposes the update controller's streams to onboarding and passes errors, activity results and
 * start requests straight to it.
 */
package com.dalnolix.onboarding

import androidx.lifecycle.ViewModel
import com.dalnolix.update.AppUpdateController
import io.reactivex.Observable

class OnboardingViewModel(private val updateInfoProvider: AppUpdateController) : ViewModel() {

    // Only updates that have not been processed yet
    val unprocessedUpdates: Observable<AppUpdateController.Update> =
        updateInfoProvider.updateRequests.filter { !it.isProcessed }

    val refreshSignals: Observable<Unit> = updateInfoProvider.downloadedSignal

    fun reportError(throwable: Throwable) {
        updateInfoProvider.onError(throwable)
    }

    fun acknowledgeUpdates() {
        // This only unregisters the controller's listener; updates are not marked as processed
        // here.
        updateInfoProvider.unregisterListener()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        // Request and result codes are passed on unfiltered, so the controller decides which codes
        // it handles.
        updateInfoProvider.onActivityResult(requestCode, resultCode)
    }

    fun startUpdate() {
        updateInfoProvider.start()
    }

}

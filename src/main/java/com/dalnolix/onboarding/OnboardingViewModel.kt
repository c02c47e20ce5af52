package com.dalnolix.onboarding

import androidx.lifecycle.ViewModel
import com.dalnolix.update.UpdateInfoProvider
import s0.r_2

/**
 * Every call forwards unchanged to updateInfoProvider; this class keeps no state of its own.
 */
class OnboardingViewModel(private val updateInfoProvider: UpdateInfoProvider) : ViewModel() {

    // Only updates that have not been processed yet
    val unprocessedUpdates: r_2<UpdateInfoProvider.UpdateItem> =
        updateInfoProvider.updates().E { !it.isProcessed }

    val refreshSignals: r_2<Unit> = updateInfoProvider.refreshSignals()

    fun reportError(throwable: Throwable) {
        updateInfoProvider.reportError(throwable)
    }

    fun acknowledgeUpdates() {
        updateInfoProvider.acknowledgeUpdates()
    }

    /**
     * Request and result codes pass through as received, without filtering.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        updateInfoProvider.handleActivityResult(requestCode, resultCode)
    }

    fun startUpdate() {
        updateInfoProvider.startUpdate()
    }

}

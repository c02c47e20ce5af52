/*
 * Turns the stored rate-app flag into a stream of review prompts. While the flag is true, a review
 * request goes to the Play review API and its ReviewInfo is emitted with the manager; otherwise
 * null is emitted. markRatePromptShown sets the flag and resetRatePrompt removes it, and
 * observeRateAppPrompt reacts to either change.
 */
package com.dalnolix.home.presentation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Encapsulates the logic of observing the rate-app preference as well as converting the result of [ReviewManager.requestReviewFlow] into a single [Flow].
 */
class RateAppPromptManager(
    private val reviewManager: ReviewManager,
    private val dataStoreManager: PreferencesStore,
) {

    data class RateAppPrompt(val reviewInfo: ReviewInfo, val reviewManager: ReviewManager,)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeRateAppPrompt(): Flow<RateAppPrompt?> {
        /**
         * A missing key reads as false. flatMapLatest cancels a pending review request when the
         * flag changes.
         */
        return dataStoreManager.getFlow(PreferenceKeys.showRateAppDialog, false)
            .flatMapLatest { rateDialogShown ->
                return@flatMapLatest if (rateDialogShown) {
                    requestReview()
                } else {
                    flowOf<RateAppPrompt?>(null)
                }
            }
    }

    suspend fun resetRatePrompt() {
        // Removing the key makes the observer fall back to the default false.
        dataStoreManager.remove(PreferenceKeys.showRateAppDialog)
    }

    suspend fun markRatePromptShown() {
        dataStoreManager.put(PreferenceKeys.showRateAppDialog, true)
    }

    private fun requestReview(): Flow<RateAppPrompt?> = callbackFlow {
        launch {
            // Emits null first, before the review request has completed
            send(null)
        }
        reviewManager.requestReviewFlow().addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
            override fun onComplete(task: Task<ReviewInfo>) {
                // The Task listener can fire after the collector has cancelled; isActive skips
                // sending in that case.
                if (isActive) {
                    if (task.isSuccessful) {
                        launch { send(RateAppPrompt(task.result, reviewManager)) }
                    } else {
                        Timber.e(task.exception, "Review request failed.")
                        launch { send(null) }
                    }
                }
            }
        })
        // Keeps the flow open after the result, so it never completes on its own.
        awaitClose()
    }
}

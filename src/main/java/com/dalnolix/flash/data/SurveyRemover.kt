/*
 * Deletes a survey from the cache on the application-wide scope, so the deletion is not tied to
 * the caller's lifecycle; failures are logged instead of thrown.
 */
package com.dalnolix.flash.data

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SurveyRemover(
    private val flashRepository: FlashRepository,
    private val applicationScope: CoroutineScope,
) {
    fun removeSurvey(surveyId: String): Job =
        applicationScope.launch {
            try {
                flashRepository.deleteSurvey(surveyId)
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation still propagates.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to remove survey")
            }
        }
}

/*
 * Sends completed answers to the server and records the outcome in the local survey store. On
 * success the sync-failed flag is cleared and the returned next screen id and screens are stored.
 * On failure the flag is set and the error is logged instead of thrown.
 */
package com.dalnolix.flash.survey

import com.dalnolix.flash.data.cache.FlashSurveyDao
import com.dalnolix.flash.data.remote.FlashService
import com.dalnolix.flash.survey.answers.AnswerState
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class SurveySubmitter(
    private val answersBodyCreator: AnswerBodyCreator,
    private val flashService: FlashService,
    private val flashDao: FlashSurveyDao
) {

    suspend fun clearSurvey(surveyId: String) {
        flashDao.setSyncFailed(surveyId, false)
    }

    suspend fun submitAnswers(
        interviewId: String,
        surveyId: String,
        answers: List<AnswerState.Answered.Completed>
    ) {
        // This conversion runs outside the try, so an unsupported answer type propagates to the
        // caller and does not set the sync-failed flag.
        val answersBody = answersBodyCreator.toAnswerBodies(answers)
        try {
            val response = flashService.sendAnswers(interviewId, surveyId, answersBody)
            flashDao.setSyncFailed(surveyId, false)
            flashDao.insertSurveyData(surveyId, response.nextScreenId, response.screens, interviewId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the general Exception handler below does not swallow it.
            throw e
        } catch (e: Exception) {
            // Mark the survey so the upload can be retried later
            flashDao.setSyncFailed(surveyId, true)
            Timber.e(e, "Failed to send answers.")
        }
    }
}

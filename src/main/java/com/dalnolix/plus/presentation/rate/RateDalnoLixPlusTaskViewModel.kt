/*
 * Forwards rating-screen actions to RateTaskUiStateHandler and SubmitRateDalnoLixPlusTaskUseCase,
 * launching each in its own viewModelScope coroutine so no call blocks the caller. A rating
 * submission goes to the use case first. On success the screen state is reloaded and a completion
 * notice is shown. On failure the exception is reported, logged and turned into a server-error
 * notice.
 */
package com.dalnolix.plus.presentation.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.ErrorReporter
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.presentation.HomeNotification
import com.dalnolix.home.presentation.HomeNotificationUiStateProvider
import com.dalnolix.mobile.online.R
import com.dalnolix.plus.domain.SubmitRateDalnoLixPlusTaskUseCase
import kotlinx.coroutines.launch
import logging.Logger

class RateDalnoLixPlusTaskViewModel(
    private val uiStateHandler: RateTaskUiStateHandler,
    private val homeNotificationUiStateProvider: HomeNotificationUiStateProvider,
    private val submitRateDalnoLixPlusTaskUseCase: SubmitRateDalnoLixPlusTaskUseCase,
) : ViewModel() {

    /**
     * Reloads before notifying, so the task state already reflects the submitted rating when the
     * completion notice appears.
     */
    private suspend fun showTaskFeedbackSuspend() {
        uiStateHandler.reload()
        homeNotificationUiStateProvider.show(
            HomeNotification.CompletionNotification(
                R.drawable.ic_task_check,
                R.string.yg_plus_task_feedback_notification,
            ),
        )
    }

    private suspend fun notifyServerErrorSuspend() {
        homeNotificationUiStateProvider.show(
            HomeNotification.ErrorNotification(
                R.drawable.ic_input_error,
                R.string.general_server_error,
            ),
        )
    }

    fun loadTasks() {
        viewModelScope.launch {
            uiStateHandler.reload()
        }
    }

    fun submitRating(taskId: String, rating: Int, feedback: String) {
        viewModelScope.launch {
            try {
                // If submit throws, the success path is skipped entirely: no reload happens and
                // only the error notice is shown.
                submitRateDalnoLixPlusTaskUseCase.submit(taskId, rating, feedback)
                showTaskFeedbackSuspend()
            } catch (exception: Exception) {
                // Runs before reporting, so any exception it rethrows never reaches the reporter,
                // the logger or the error notice.
                exception.rethrowIfCancellation()
                // Report the failure and tell the user the server could not be reached
                ErrorReporter.report(exception)
                Logger.e(exception, "Failed to submit task rating")
                notifyServerErrorSuspend()
            }
        }
    }

    fun selectRating(rating: Int) {
        viewModelScope.launch {
            uiStateHandler.selectRating(rating)
        }
    }

    fun submitFeedback(feedback: String) {
        viewModelScope.launch {
            uiStateHandler.submitFeedback(feedback)
        }
    }
}

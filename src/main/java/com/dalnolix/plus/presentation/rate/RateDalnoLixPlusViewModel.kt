/*
 * Collects a rating for a task and submits it with feedback, exposing the chosen rating and the
 * submit button's ScreenState as flows. The state starts as SubmittedState with rating 0.
 * setRating stores the rating and moves to ReadyState, and only ReadyState lets submitRating send
 * it. After a successful submit both flows are reset. After a failure the rating is kept.
 */
package com.dalnolix.plus.presentation.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.ScreenState
import com.dalnolix.app.UiText
import com.dalnolix.app.extensions.ExceptionLogger
import com.dalnolix.home.presentation.BottomSheetAction
import com.dalnolix.home.presentation.BottomSheetUiStateProvider
import com.dalnolix.home.presentation.NotificationState
import com.dalnolix.home.presentation.NotificationUiStateProvider
import com.dalnolix.mobile.online.R
import com.dalnolix.plus.domain.RateTaskUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class RateDalnoLixPlusViewModel(
    private val notificationUiStateProvider: NotificationUiStateProvider,
    private val bottomSheetUiStateProvider: BottomSheetUiStateProvider,
    private val rateDalnoLixPlusTaskUseCase: RateTaskUseCase
) : ViewModel() {
    private val submitLabel = UiText.ResourceText(R.string.submit)
    /**
     * Holds the last value given to setRating; submitRating reads it at call time, so the value
     * sent is whatever was set last.
     */
    private val ratingCount = MutableStateFlow(0)
    val ratingCountFlow = ratingCount.asStateFlow()
    private val uiState =
        MutableStateFlow<ScreenState>(ScreenState.SubmittedState(label = submitLabel))
    val uiStateFlow = uiState.asStateFlow()

    private fun showSubmitted() {
        viewModelScope.launch {
            // For example, after rating 4 is submitted, ratingCount goes back to 0 and the state
            // to SubmittedState, so a new non-zero rating is needed before submitting again.
            ratingCount.emit(0)
            uiState.emit(ScreenState.SubmittedState(label = submitLabel))
        }
    }

    fun setRating(rating: Int) {
        viewModelScope.launch {
            ratingCount.emit(rating)
            // A non-zero rating makes the submission available
            if (rating != 0) {
                uiState.emit(ScreenState.ReadyState(label = submitLabel))
            }
        }
    }

    fun submitRating(taskId: String, feedback: String) {
        if (uiStateFlow.value is ScreenState.ReadyState) {
            // Set before launching, so a repeated tap fails the ReadyState check above.
            uiState.value = ScreenState.LoadingState(label = submitLabel)
            viewModelScope.launch {
                try {
                    rateDalnoLixPlusTaskUseCase.invoke(
                        id = taskId,
                        rating = ratingCount.value,
                        feedback = feedback
                    )
                    bottomSheetUiStateProvider.showBottomSheet(
                        BottomSheetAction.ShowBottomSheet
                    )
                    notificationUiStateProvider.showNotification(
                        NotificationState.Visible.NotificationSuccess(
                            icon = R.drawable.ic_task_check,
                            messageId = R.string.yg_plus_task_feedback_notification
                        )
                    )
                    // Clears the rating, so the same rating cannot be sent twice without choosing
                    // it again.
                    showSubmitted()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                    Logger.d(e)
                    notificationUiStateProvider.showNotification(
                        NotificationState.Visible.NotificationError(
                            icon = R.drawable.ic_input_error,
                            messageId = R.string.general_server_error
                        )
                    )
                    // The chosen rating is kept, so a retry sends the same value; a cancellation
                    // rethrown above skips this line and stays in LoadingState.
                    uiState.emit(ScreenState.ReadyState(label = submitLabel))
                }
            }
        }
    }
}

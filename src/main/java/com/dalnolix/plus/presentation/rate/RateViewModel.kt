/*
 * Exposes the rate sheet's user actions to the UI, each launched in the view model scope so calls
 * return at once. Rating, feedback and hide requests pass to RateUiStateHandler, which edits the
 * shared sheet state. submitRating sends the task id, rating and feedback to the refresher. On
 * success it hides the sheet and adds a success notification; on any failure it logs and adds an
 * error notification instead.
 */
package com.dalnolix.plus.presentation.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.plus.domain.TaskPageRefresher
import kotlinx.coroutines.launch

class RateViewModel(
    private val uiStateHandler: RateUiStateHandler,
    private val homeNotificationUiStateProvider: ItemSetStore,
    private val submitRateDalnoLixPlusTaskUseCase: TaskPageRefresher,

    ) : ViewModel() {

    fun hideBottomSheet() {
        viewModelScope.launch {
            uiStateHandler.hideSheet()
        }
    }

    /**
     * The rating and feedback come in as arguments, not from the sheet state; since hideAndNotify
     * is inside the try, a failure there also leads to the error notification.
     */
    fun submitRating(taskId: String, rating: Int, feedback: String) {
        viewModelScope.launch {
            try {
                submitRateDalnoLixPlusTaskUseCase.refresh(taskId, rating, feedback)
                hideAndNotify()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                timber.log.Timber.e(e, "Failed to submit task rating")
                showRatingNotification()
            }
        }
    }

    fun setRating(rating: Int) {
        viewModelScope.launch {
            uiStateHandler.setRating(rating)
        }
    }

    fun setFeedback(feedback: String) {
        viewModelScope.launch {
            uiStateHandler.setFeedback(feedback)
        }
    }

    private suspend fun showRatingNotification() {
        homeNotificationUiStateProvider.addItem(
            NotificationUiState.NotificationInfo(
                drawableResource = DrawableResources.errorIcon,
                message = AppStrings.genericErrorMessage
            )
        )
    }

    private suspend fun hideAndNotify() {
        uiStateHandler.hideSheet()
        homeNotificationUiStateProvider.addItem(
            NotificationUiState.NotificationSuccess(
                drawableResource = DrawableResources.successIcon,
                message = AppStrings.taskSubmittedMessage
            )
        )
    }
}

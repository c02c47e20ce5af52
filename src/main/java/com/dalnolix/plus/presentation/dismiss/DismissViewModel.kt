/*
 * Exposes the dismiss sheet's user actions to the UI, and each one runs as a coroutine in the view
 * model scope, so every call returns at once. Sheet and feedback changes go to
 * DismissUiStateHandler. dismissTask sends the task id and feedback to the refresher. On success
 * it hides the sheet and adds a success notification; on any failure it logs and adds an error
 * notification instead.
 */
package com.dalnolix.plus.presentation.dismiss

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.plus.domain.TaskRefresher
import kotlinx.coroutines.launch

class DismissViewModel(
    private val uiStateHandler: DismissUiStateHandler,
    private val dismissDalnoLixTaskUseCase: TaskRefresher,
    private val homeNotificationUiStateProvider: ItemSetStore,

    ) : ViewModel() {

    fun hideBottomSheet() {
        viewModelScope.launch {
            uiStateHandler.hideSheet()
        }
    }

    /**
     * Because hideAndNotify sits inside the try, a failure while hiding or notifying also ends in
     * the error notification; after a failed refresh the sheet stays open.
     */
    fun dismissTask(taskId: String, feedback: String) {
        viewModelScope.launch {
            try {
                dismissDalnoLixTaskUseCase.refresh(taskId, feedback)
                hideAndNotify()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                timber.log.Timber.e(e, "Failed to dismiss task")
                showDismissNotification()
            }
        }
    }

    fun setFeedback(feedback: String) {
        viewModelScope.launch {
            uiStateHandler.setFeedback(feedback)
        }
    }

    private suspend fun showDismissNotification() {
        homeNotificationUiStateProvider.addItem(
            NotificationUiState.NotificationInfo(
                drawableResource = DrawableResources.errorIcon,
                message = AppStrings.genericErrorMessage
            )
        )
    }

    /**
     * The sheet is hidden before the success notification is added.
     */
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

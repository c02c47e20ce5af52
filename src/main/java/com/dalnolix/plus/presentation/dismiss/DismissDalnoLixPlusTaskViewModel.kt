package com.dalnolix.plus.presentation.dismiss

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.report
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.presentation.HomeNotification
import com.dalnolix.home.presentation.HomeNotificationUiStateProvider
import com.dalnolix.mobile.online.R
import com.dalnolix.plus.domain.DismissDalnoLixTaskUseCase
import kotlinx.coroutines.launch
import logging.Logger

internal class DismissDalnoLixPlusTaskViewModel(
    private val uiStateHandler: UiStateHandler,
    private val dismissDalnoLixTaskUseCase: DismissDalnoLixTaskUseCase,
    private val homeNotificationUiStateProvider: HomeNotificationUiStateProvider,
) : ViewModel() {

    fun resetUiState() {
        viewModelScope.launch { uiStateHandler.reset() }
    }

    fun dismissTask(taskId: String, feedback: String) {
        viewModelScope.launch {
            try {
                dismissDalnoLixTaskUseCase.dismiss(taskId, feedback)
                showCompletionNotification()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                report(e)
                Logger.error(e, "Failed to dismiss task")
                showErrorNotification()
            }
        }
    }

    fun submitFeedback(feedback: String) {
        viewModelScope.launch { uiStateHandler.submitFeedback(feedback) }
    }

    private suspend fun showErrorNotification() {
        homeNotificationUiStateProvider.show(
            HomeNotification.ErrorNotification(
                R.drawable.ic_input_error, R.string.general_server_error
            )
        )
    }

    private suspend fun showCompletionNotification() {
        uiStateHandler.reset()
        homeNotificationUiStateProvider.show(
            HomeNotification.CompletionNotification(
                R.drawable.ic_task_check, R.string.yg_plus_task_feedback_notification
            )
        )
    }
}

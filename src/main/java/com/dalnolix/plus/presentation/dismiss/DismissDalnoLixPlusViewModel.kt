/*
 * Dismisses a task with the user's feedback and exposes one ScreenState for the dismiss button.
 * dismissTask moves the state from ReadyState to LoadingState and calls the dismiss use case in
 * viewModelScope. It reports the outcome through the shared bottom sheet and notification
 * providers, then returns to ReadyState.
 */
package com.dalnolix.plus.presentation.dismiss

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
import com.dalnolix.plus.domain.DismissTaskUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class DismissDalnoLixPlusViewModel(
    private val dismissDalnoLixTaskUseCase: DismissTaskUseCase,
    private val bottomSheetUiStateProvider: BottomSheetUiStateProvider,
    private val notificationUiStateProvider: NotificationUiStateProvider
) : ViewModel() {
    /**
     * The same label object goes into every state, so the button text stays fixed and only the
     * state type changes.
     */
    private val removeTaskLabel = UiText.ResourceText(R.string.yg_plus_remove_task)
    private val uiState = MutableStateFlow<ScreenState>(ScreenState.ReadyState(removeTaskLabel))
    val uiStateFlow = uiState.asStateFlow()

    fun dismissTask(
        taskId: String,
        feedback: String
    ) {
        // Ignore repeated requests while a dismissal is already in progress
        if (uiStateFlow.value is ScreenState.ReadyState) {
            // Set synchronously before the coroutine starts, so a second call made straight away
            // already fails the ReadyState check above.
            uiState.value = ScreenState.LoadingState(label = removeTaskLabel)
            viewModelScope.launch {
                try {
                    // The bottom sheet and success notification below follow only when this call
                    // returns without throwing.
                    dismissDalnoLixTaskUseCase.invoke(
                        id = taskId,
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
                } catch (e: CancellationException) {
                    // Rethrowing lets coroutine cancellation finish normally, but it also skips
                    // the reset below, so the state stays in LoadingState.
                    throw e
                } catch (e: Exception) {
                    // Any other exception ends here with an error notification and is not rethrown.
                    ExceptionLogger.logException(e)
                    Logger.d(e)
                    notificationUiStateProvider.showNotification(
                        NotificationState.Visible.NotificationError(
                            icon = R.drawable.ic_input_error,
                            messageId = R.string.general_server_error
                        )
                    )
                }
                // Reached after success or after a handled error, so the button is usable again in
                // both cases.
                uiState.emit(ScreenState.ReadyState(removeTaskLabel))
            }
        }
    }
}

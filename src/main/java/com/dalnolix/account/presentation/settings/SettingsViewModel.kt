/*
 * Merges the privacy-level flow, the notifications flow and a local snackbar flow into one
 * SettingsUiState stream exposed as uiState. The save methods delegate to the two providers and,
 * when the returned Result fails, push an error message into the snackbar flow, which combine then
 * folds into a new Success. refresh clears that message by resetting the snackbar to Idle.
 */
package com.dalnolix.account.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val privacyLevelUiStateProvider: PrivacySettingsStore,
    private val notificationsUiStateProvider: NotificationSettingsViewModel,
) : ViewModel() {

    /**
     * Starts as Idle so combine has a snackbar value from the first moment.
     */
    private val snackBarFlow = MutableStateFlow<ScreenState>(ScreenState.Idle)
    private val uiStateFlow = MutableStateFlow<SettingsUiState>(SettingsUiState.Idle)
    val uiState: StateFlow<SettingsUiState> = uiStateFlow

    init {
        viewModelScope.launch {
            val privacyLevelUiState = privacyLevelUiStateProvider.observePrivacyItems()
            val notificationsUiState = notificationsUiStateProvider.observeFeatures()
            // combine emits only after all three flows have each produced a value, so until then
            // uiState stays Idle. Example: privacy Unavailable plus notifications Unavailable
            // gives Loading, while privacy Unavailable plus notifications Present gives Success
            // with only the privacy section unavailable.
            combine(privacyLevelUiState, notificationsUiState, snackBarFlow) { privacyLevel, notifications, snackBar ->
                when {
                    privacyLevel is SettingsUiState.Success.PrivacyLevelUiState.PrivacyLevelUnavailable && notifications is SettingsUiState.Success.NotificationsUiState.NotificationsUnavailable -> SettingsUiState.Loading
                    else -> SettingsUiState.Success(
                        privacyLevelUiState = privacyLevel,
                        notificationUiState = notifications,

                        snackBarUiState = snackBar
                    )
                }
            }.onEach { uiStateFlow.emit(it) }.collect()
        }
    }

    /**
     * Only clears the snackbar; the data sections are not reloaded here.
     */
    fun refresh() {
        viewModelScope.launch {
            snackBarFlow.emit(ScreenState.Idle)
        }
    }

    fun refreshNotifications() {
        viewModelScope.launch {
            notificationsUiStateProvider.refresh()
        }
    }

    fun updateNotification(
        id: String,
        checked: Boolean,
    ) {
        viewModelScope.launch {
            val result = notificationsUiStateProvider.saveSubscription(id, checked)
            // A successful save emits nothing from here; any change in the shown items has to
            // arrive through the provider's observed flow.
            if (result.isFailure) snackBarFlow.emit(ScreenState.Message.Error(ButtonLabel.ErrorMessageResource(AppStrings.saveError)))
        }
    }

    fun updatePrivacyLevel(privacyLevel: String) {
        viewModelScope.launch {
            val result = privacyLevelUiStateProvider.savePrivacyLevel(privacyLevel)

            if (result.isFailure) snackBarFlow.emit(ScreenState.Message.Error(ButtonLabel.ErrorMessageResource(AppStrings.saveError)))
        }
    }
}

/*
 * Runs the nickname sheet's UI calls as coroutines in the ViewModel scope: edits and dismissals go
 * to NicknameUiStateHandler, while saving passes the trimmed value to NicknameUpdater and hides
 * the sheet only if that call returns without throwing. A failed save leaves the sheet open, adds
 * an error notification to ItemSetStore and logs the exception.
 */
package com.dalnolix.nickname.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.nickname.domain.NicknameUpdater
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NicknameViewModel(
    private val uiStateHandler: NicknameUiStateHandler,
    private val updateNickNameUseCase: NicknameUpdater,
    private val homeNotificationUiStateProvider: ItemSetStore,
) : ViewModel() {

    fun hideNicknameSheet() {
        viewModelScope.launch {
            uiStateHandler.hideSheet()
        }
    }

    fun saveNickname(nickname: String) {
        viewModelScope.launch {
            try {
                updateNickNameUseCase.updateNickname(nickname.trim())
                uiStateHandler.hideSheet()
            } catch (e: Exception) {
                // Catching Exception also catches CancellationException, so this check comes
                // before the error notification and the log.
                e.rethrowIfCancellation()
                homeNotificationUiStateProvider.addItem(
                    NotificationUiState.NotificationInfo(DrawableResources.errorIcon, AppStrings.nicknameSaveFailed),
                )
                Timber.e(e, "Failed to save nickname")
            }
        }
    }
    fun onNicknameChanged(nickname: String) {
        viewModelScope.launch {
            uiStateHandler.updateNicknameInput(nickname)
        }
    }
}

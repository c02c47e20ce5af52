/*
 * Runs the nickname edit screen. Each public call starts a coroutine in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared. Saving trims the text, passes it to the use
 * case, then reloads state through the handler. Any failure other than cancellation is reported
 * and shown as a home error notification instead of being thrown.
 */
package com.dalnolix.nickname.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.ErrorReporter
import com.dalnolix.home.presentation.HomeNotification
import com.dalnolix.home.presentation.HomeNotificationUiStateProvider
import com.dalnolix.mobile.online.R
import com.dalnolix.nickname.domain.UpdateNickNameUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class UpdateNickNameViewModel(
    private val uiStateHandler: UiStateHandler,
    private val updateNickNameUseCase: UpdateNickNameUseCase,
    private val homeNotificationUiStateProvider: HomeNotificationUiStateProvider
) : ViewModel() {

    fun loadUiState() {
        viewModelScope.launch {
            uiStateHandler.load()
        }
    }

    fun saveNickname(nickname: String) {
        viewModelScope.launch {
            try {
                updateNickNameUseCase.updateNickname(nickname.trim())
                // The reload runs only if the update returns without throwing, so a failed save
                // leaves the current state as it is.
                uiStateHandler.load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e)
                homeNotificationUiStateProvider.show(
                    HomeNotification.ErrorNotification(
                        R.drawable.ic_input_error,
                        R.string.general_server_error
                    )
                )
                g3.a_2.e(e, "Failed to save nickname")
            }
        }
    }

    fun setNickname(nickname: String) {
        viewModelScope.launch {
            // The raw text is stored as typed; it is trimmed only on save.
            uiStateHandler.setNickname(nickname)
        }
    }
}

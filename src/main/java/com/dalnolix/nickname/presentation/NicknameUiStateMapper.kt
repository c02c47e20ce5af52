/*
 * Turns a loading flag and the typed nickname into a button state that always carries the same
 * label; loading takes precedence over validity.
 */
package com.dalnolix.nickname.presentation

import com.dalnolix.AppStrings
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ButtonState

class NicknameUiStateMapper {

    private val stateFactory = ButtonLabel.ErrorMessageResource(AppStrings.nicknameButtonLabel)

    private fun isValidNickname(nickname: String): Boolean {
        // A blank value fails after trimming, but the 15-character limit counts untrimmed length,
        // so "abc" plus 13 spaces (16) is rejected.
        return nickname.trim().isNotEmpty() && nickname.length <= 15
    }

    fun toUiState(isLoading: Boolean, nickname: String): ButtonState {
        return when {
            isLoading -> ButtonState.Loading(stateFactory)
            isValidNickname(nickname) -> ButtonState.Enabled(stateFactory)
            else -> ButtonState.Disabled(stateFactory)
        }
    }
}

package com.dalnolix.nickname.presentation

import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeStateHolder

/**
 * Presentation-layer helper that handles the state transitions related to
 * the Nickname bottom-sheet.
 *
 * This is a plain Kotlin class (not a ViewModel).
 *
 * It enforces these rules:
 *
 * - A nickname edit is only processed when the current state is
 *   [GetStartedUiEvent.GetStartedTask.UpdateNickname] and the new value does not exceed
 *   [GetStartedUiEvent.GetStartedTask.UpdateNickname.maxLength].
 * - Any invalid or unrecognised state is silently ignored.
 */
internal class NicknameUiStateHandler(
    private val homeBottomSheetUiStateProvider: HomeStateHolder,
) {
    /**
     * Dismisses the current sheet.
     */
    suspend fun hideSheet() {
        homeBottomSheetUiStateProvider.sendAction(GetStartedUiEvent.Dismissed)
    }

    /**
     * Applies [nickname] only if the current task is [GetStartedUiEvent.GetStartedTask.UpdateNickname]
     * and the value does not exceed [GetStartedUiEvent.GetStartedTask.UpdateNickname.maxLength].
     * Invalid transitions (wrong task type or too-long value) are silently dropped.
     */
    suspend fun updateNicknameInput(nickname: String) {
        // This limit comes from the current task, separate from the fixed 15 checked in
        // NicknameUiStateMapper.
        val currentState =
            homeBottomSheetUiStateProvider.uiState.value as? GetStartedUiEvent.GetStartedTask.UpdateNickname
                ?: return

        // Too-long input is dropped, not truncated, so the field keeps its previous value: with
        // maxLength 15, a 16-character paste changes nothing.
        if (nickname.length <= currentState.maxLength) {
            // copy replaces only the nickname and keeps the task's other fields.
            homeBottomSheetUiStateProvider.sendAction(currentState.copy(nickname = nickname))
        }
    }
}

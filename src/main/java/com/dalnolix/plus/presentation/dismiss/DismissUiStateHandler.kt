/*
 * Drives the dismiss bottom sheet through the shared home state holder: one call sends the
 * dismissed event, the other rewrites the feedback in the current dismiss task state.
 */
package com.dalnolix.plus.presentation.dismiss

import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeStateHolder

class DismissUiStateHandler(
    private val homeBottomSheetUiStateProvider: HomeStateHolder,
) {

    suspend fun hideSheet() {
        homeBottomSheetUiStateProvider.sendAction(GetStartedUiEvent.Dismissed)
    }

    /**
     * Does nothing unless the current state is a dismiss task; otherwise it sends a copy that
     * keeps every other field.
     */
    suspend fun setFeedback(feedback: String) {
        (homeBottomSheetUiStateProvider.uiState.value
                as? GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask)
            ?.let { currentState ->
                homeBottomSheetUiStateProvider.sendAction(currentState.copy(feedback = feedback))
            }
    }
}

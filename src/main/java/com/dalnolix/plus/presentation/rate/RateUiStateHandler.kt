/*
 * Updates the rate bottom sheet's state in the shared home state holder: hiding sends the
 * dismissed event, while rating and feedback changes send a copy of the current rate task state
 * with one field replaced.
 */
package com.dalnolix.plus.presentation.rate

import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeStateHolder
import com.dalnolix.plus.data.PanelRatingMapper

class RateUiStateHandler(
    private val homeBottomSheetUiStateProvider: HomeStateHolder,
    private val ratingMapper: PanelRatingMapper,
) {

    suspend fun hideSheet() {
        homeBottomSheetUiStateProvider.sendAction(GetStartedUiEvent.Dismissed)
    }

    /**
     * The stored ratings are the options list the mapper builds from the chosen number, not the
     * number itself; if the sheet is not showing a rate task, nothing is sent.
     */
    suspend fun setRating(rating: Int) {
        (homeBottomSheetUiStateProvider.uiState.value
                as? GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask)
            ?.let { currentState ->
                homeBottomSheetUiStateProvider.sendAction(
                    currentState.copy(
                        ratings = ratingMapper.buildRatingOptions(rating)
                    )
                )
            }
    }

    suspend fun setFeedback(feedback: String) {
        (homeBottomSheetUiStateProvider.uiState.value
                as? GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask)
            ?.let { currentState ->
                homeBottomSheetUiStateProvider.sendAction(currentState.copy(feedback = feedback))
            }
    }
}

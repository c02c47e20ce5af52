/*
 * Picks the bottom-sheet form that matches the GetStartedTask subtype and wires its callbacks to a
 * view model obtained through Hilt. Each form shows values read from the state, and edits go to
 * view-model setters instead of local Compose state. Save and submit send the values the state
 * held when this was composed, along with taskId where the subtype has one.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.nickname.presentation.NicknameViewModel
import com.dalnolix.nickname.presentation.composables.NicknameContent
import com.dalnolix.plus.presentation.composables.FeedbackForm
import com.dalnolix.plus.presentation.composables.RatingForm
import com.dalnolix.plus.presentation.dismiss.DismissViewModel
import com.dalnolix.plus.presentation.rate.RateViewModel

object HomeStateRouter {

    @Composable
    fun HomeStateContent(state: GetStartedUiEvent.GetStartedTask) {
        when (state) {
            is GetStartedUiEvent.GetStartedTask.UpdateNickname -> {
                // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
                // recompositions reuse the same view model instead of creating a new one.
                val nicknameViewModel = hiltViewModel<NicknameViewModel>()
                // onSave passes state.nickname, so an edit reaches saveNickname only after it
                // comes back in a newer state.
                NicknameContent(state = state,
                    onDismiss = { nicknameViewModel.hideNicknameSheet() },
                    onNicknameChange = {
                        nicknameViewModel.onNicknameChanged(it)
                    },
                    onSave = { nicknameViewModel.saveNickname(state.nickname) })
            }

            is GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask -> {
                val viewModel = hiltViewModel<DismissViewModel>()
                FeedbackForm(state = state,
                    onDismiss = { viewModel.hideBottomSheet() },
                    onFeedbackChanged = { viewModel.setFeedback(it) },
                    onSubmit = { viewModel.dismissTask(state.taskId, state.feedback) })
            }

            is GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask -> {
                val rateViewModel = hiltViewModel<RateViewModel>()
                // submitRating gets rating and feedback from the state, not from the values last
                // given to setRating or setFeedback.
                RatingForm(
                    state = state,
                    onDismiss = { rateViewModel.hideBottomSheet() },
                    onRatingChanged = { rateViewModel.setRating(it) },
                    onFeedbackChanged = { rateViewModel.setFeedback(it) },
                    onSubmit = {
                        rateViewModel.submitRating(
                            taskId = state.taskId,
                            rating = state.ratingValue,
                            feedback = state.feedback
                        )
                    }
                )
            }
        }
    }
}

/*
 * Turns the reward details for the saved "rewardId" into a state flow that holds only the reward's
 * title.
 */
package com.dalnolix.reward.presentation.congratulations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.reward.presentation.details.RewardDetailsSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow

class CongratulationsViewModel(
    getRewardDetailsUseCase: RewardDetailsSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Collection starts eagerly when the view model is built, so title is null until the first
     * emission; a missing rewardId makes the !! throw during construction.
     */
    val title: StateFlow<String?> =
        getRewardDetailsUseCase.getRewardDetails(savedStateHandle.get<String>("rewardId")!!).asFlow()
            .map { it.title }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

/*
 * Holds the reward list screen state. On creation it starts collecting the provider's states into
 * a StateFlow seeded with LoadingState and, in parallel, clears the reward cache. Both coroutines
 * run in viewModelScope and stop when the ViewModel is cleared.
 */
package com.dalnolix.reward.presentation.list

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.reward.domain.CacheClearUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RewardsListViewModel(
    private val rewardsListUiStateProvider: RewardsListUiStateProvider,
    private val refreshRewardsUseCase: CacheClearUseCase,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<RewardListState>(RewardListState.LoadingState)
    val uiState = mutableUiState.asStateFlow()

    init {
        observeRewards()
        refreshRewards()
    }

    private fun observeRewards() {
        viewModelScope.launch {
            // No catch is needed here, because the provider already turns its own failures into
            // ErrorState.
            rewardsListUiStateProvider.observeRewards()
                .onEach { mutableUiState.emit(it) }
                .collect()
        }
    }

    private fun refreshRewards() {
        viewModelScope.launch {
            // Refresh failures are only logged, while cancellation is rethrown so the scope can
            // still cancel this coroutine.
            try {
                refreshRewardsUseCase.clearCache()
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Timber.e(e, this::class.java.simpleName + ": Failed to refresh rewards")
            }
        }
    }
}

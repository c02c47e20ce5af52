/*
 * Claims Get Started points and exposes the progress as a state flow that starts at Idle.
 * claimPoints sets Loading, then refreshes the repository, records the claim event and merges and
 * saves the cache, then sets Success. Any other exception is logged and sets Failed. resetState
 * returns the state to Idle.
 */
package com.dalnolix.home.domain

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.getstarted.data.GetStartedRepository
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GetStartedPointsUseCase(
    private val getStartedRepository: GetStartedRepository,
    private val eventsTracker: PointsClaimTracker
) {
    sealed interface PointsClaimState {
        object ClaimFailed : PointsClaimState
        object ClaimSuccess : PointsClaimState
        object ClaimIdle : PointsClaimState
        object ClaimLoading : PointsClaimState
    }

    private val state: MutableStateFlow<PointsClaimState> = MutableStateFlow(PointsClaimState.ClaimIdle)

    suspend fun claimPoints() = try {
        state.emit(PointsClaimState.ClaimLoading)
        getStartedRepository.refresh()
        eventsTracker.trackPointsClaim()
        getStartedRepository.mergeCacheAndSave(true)
        state.emit(PointsClaimState.ClaimSuccess)
    } catch (exc: Exception) {
        // A cancelled claim rethrows here before the state is changed, so the state stays at
        // Loading.
        exc.rethrowIfCancellation()
        Timber.e(exc, "Failed to claimed points for Get Started")
        state.emit(PointsClaimState.ClaimFailed)
    }

    suspend fun resetState() {
        state.emit(PointsClaimState.ClaimIdle)
    }

    fun getState() = state as StateFlow<PointsClaimState>
}

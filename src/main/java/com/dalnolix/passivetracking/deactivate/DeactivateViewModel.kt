/*
 * Holds a screen state that moves between Idle and Deactivated, and a separate event flow of
 * DeactivationState values. deactivate resets the screen state, publishes CredentialsReadyState,
 * calls optOut, then publishes DeactivatedState on success or FailedState after logging and
 * reporting the error. Each public action launches in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.dalnolix.passivetracking.deactivate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.log
import com.dalnolix.passivetracking.DeactivationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorReporter

class DeactivateViewModel(
    private val optOutUseCase: PauseLengthRepository
) : ViewModel() {

    sealed interface DeactivateState {
        object Deactivated : DeactivateState
        object Idle : DeactivateState
    }

    private val mutableState = MutableStateFlow<DeactivateState>(DeactivateState.Idle)
    /**
     * As a StateFlow, this replays only the latest event to new collectors, and emitting a value
     * equal to the current one is not delivered again.
     */
    private val mutableEvents = MutableStateFlow<DeactivationState>(DeactivationState.InitialState)

    private val state = mutableState.asStateFlow()
    private val events = mutableEvents.asStateFlow()

    fun dismiss() = viewModelScope.launch {
        mutableEvents.emit(DeactivationState.InitialState)
    }

    fun showDeactivated() = viewModelScope.launch {
        mutableState.emit(DeactivateState.Deactivated)
    }

    fun deactivate() = viewModelScope.launch {
        mutableState.emit(DeactivateState.Idle)
        mutableEvents.emit(DeactivationState.CredentialsReadyState)

        // An exception from optOut is caught here, so collectors see a failure only as
        // FailedState.
        runCatching { optOutUseCase.optOut() }
            .onSuccess {
                mutableEvents.emit(DeactivationState.DeactivatedState)
            }
            .onFailure {
                handleError(it)
            }
    }

    fun resetState() = viewModelScope.launch {
        mutableState.emit(DeactivateState.Idle)
    }

    fun getState(): StateFlow<DeactivateState> = state

    fun getEvents(): StateFlow<DeactivationState> = events

    private suspend fun handleError(it: Throwable) {
        it.log()
        ErrorReporter.report(it)
        mutableEvents.emit(DeactivationState.FailedState)
    }
}

/*
 * Drives deactivation by running the injected handler and reporting progress as onboarding states
 * on a status flow. A second flow records whether deactivation is in progress or cancelled. Each
 * public call launches its work in the view model scope and returns the Deferred, so callers never
 * wait on the result.
 */
package com.dalnolix.passivetracking.presentation.deactivate

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.passivetracking.domain.DeactivationHandler
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class DeactivateViewModel @Inject constructor(
    private val deactivateUseCase: DeactivationHandler
) : ViewModel() {

    sealed interface DeactivationState {
        object Deactivating : DeactivationState
        object Cancelled : DeactivationState
    }

    private val deactivationState: MutableStateFlow<DeactivationState> =
        MutableStateFlow(DeactivationState.Deactivating)
    private val statusState: MutableStateFlow<OnboardingState> =
        MutableStateFlow(OnboardingState.IdleState.INSTANCE)

    val uiState: StateFlow<DeactivationState> = deactivationState.asStateFlow()
    val status: StateFlow<OnboardingState> = statusState.asStateFlow()

    fun confirmDeactivation() = viewModelScope.async {
        statusState.emit(OnboardingState.IdleState.INSTANCE)
    }

    fun cancelDeactivation() = viewModelScope.async {
        deactivationState.emit(DeactivationState.Cancelled)
    }

    fun showDeactivating() = viewModelScope.async {
        deactivationState.emit(DeactivationState.Deactivating)
    }

    fun deactivate() = viewModelScope.async {
        deactivationState.emit(DeactivationState.Deactivating)
        // Status moves to loading before the handler runs, so the screen leaves idle while the
        // call is pending.
        statusState.emit(OnboardingState.LoadingState.INSTANCE)
        // runCatching also catches CancellationException, so a cancelled scope reaches
        // handleError, where it is rethrown instead of being reported.
        runCatching { deactivateUseCase.deactivate() }
            .also { if (it.isSuccess) { statusState.emit(OnboardingState.SuccessState.INSTANCE) } }
            .onFailure { handleError(it) }
    }

    /**
     * Logs the failure and publishes the error state; cancellations are rethrown first and reach
     * neither step.
     */
    private suspend fun handleError(error: Throwable) {
        error.rethrowIfCancellation()

        Timber.e(error)
        statusState.emit(OnboardingState.ErrorState.INSTANCE)
    }
}

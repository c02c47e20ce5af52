/*
 * Holds the UI state for a two-choice step and passes the chosen option to BinarySelectStep.
 * loadStep must run before selectOption. It fixes the step id once and starts forwarding the
 * provider's step states into a flow that starts at Loading and is exposed read-only as uiState.
 * selectOption then saves and validates the chosen index for that id in viewModelScope.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class BinarySelectViewModel(
    private val directionProvider: RegistrationFlowNavigator, private val uiStateProvider: BinarySelectStep
) : ViewModel() {

    private lateinit var stepId: String

    private val labels: Lazy<CompositeDisposable> = lazy { createLabels() }

    private fun createLabels(): CompositeDisposable {
        return CompositeDisposable()
    }

    private fun getLabels(): CompositeDisposable {
        return labels.value
    }

    private val uiStateFlow: MutableStateFlow<RegisterUiState> = MutableStateFlow(RegisterUiState.Loading)

    val uiState: Flow<RegisterUiState>
        get() = uiStateFlow

    override fun onCleared() {
        getLabels().dispose()
    }

    fun loadStep(stepId: String) {
        // Only the first call binds a step. Later calls, even with a different id, are ignored, so
        // forwarding never starts twice.
        if (!this::stepId.isInitialized) {
            this.stepId = stepId
            val stepFlow = uiStateProvider.stepFlow(stepId)
            // Started eagerly so every step state is forwarded to uiStateFlow without a subscriber
            stepFlow.onEach {
                uiStateFlow.emit(it)
            }.stateIn(viewModelScope, SharingStarted.Eagerly, RegisterUiState.Loading)
        }
    }


    /**
     * If loadStep has not run yet, reading stepId throws UninitializedPropertyAccessException
     * inside the launched coroutine.
     */
    fun selectOption(index: Int) {
        viewModelScope.launch {
            uiStateProvider.saveAndValidate(index, stepId)
        }
    }


}

/*
 * Holds the register UI state for the intro step, starting as Loading. loadStep forwards the
 * provider's states into it, and setStepSkipped writes the consent choice through the same
 * provider.
 */
package com.dalnolix.onboarding.auth.passwordless.register.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class IntroViewModel2(
    private val uiStateProvider: IntroViewModel
) : ViewModel() {
    private val mutableUiState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)
    private var currentStepId: String? = null
    val uiState: Flow<RegisterUiState> = mutableUiState

    fun loadStep(stepId: String) {
        // Only the first call starts forwarding; later calls are ignored, even with another
        // stepId.
        if (currentStepId == null) {
            currentStepId = stepId
            // stateIn with Eagerly starts collection in viewModelScope. It keeps running until the
            // ViewModel is cleared, even though the returned StateFlow is not kept.
            viewModelScope.launch {
                // Forwards every provided state into the exposed flow
                uiStateProvider.introStateFlow(stepId).onEach {
                    mutableUiState.emit(it)
                }.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Eagerly,
                    initialValue = RegisterUiState.Loading
                )
            }
        }
    }

    fun setStepSkipped(skipped: Boolean) {
        viewModelScope.launch {
            // Consent is the inverse of skipping, so skipped = true stores false.
            uiStateProvider.updateConsent(!skipped)
        }
    }


}

/*
 * Holds the UI state for the dropdown step and forwards the user's selection. start subscribes
 * once to the state produced for the step and copies each emission into uiState, which the screen
 * reads through getUiState. submitSelection relies on the stepId that start sets, so start must
 * run first.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationFlowNavigator
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class DropDownViewModel(
    private val directionProvider: RegistrationFlowNavigator,
    private val uiStateProvider: PointsUpdaterImpl
) : ViewModel() {

    private val uiState = MutableStateFlow<RegisterUiState>(RegisterUiState.Loading)

    fun getUiState(): Flow<RegisterUiState> = uiState

    private lateinit var stepId: String

    fun start(stepId: String) {
        // Repeat calls are ignored, so the first stepId stays and only one collection is started.
        if (!::stepId.isInitialized) {
            this.stepId = stepId
            uiStateProvider.observe(stepId)
                .onEach(uiState::emit)
                .stateIn(
                    viewModelScope,
                    started = SharingStarted.Eagerly,
                    RegisterUiState.Loading
                )
        }
    }

    fun submitSelection(points: Int) {
        viewModelScope.launch {
            // Throws UninitializedPropertyAccessException inside the coroutine if start was never
            // called.
            uiStateProvider.saveAndValidate(points, stepId)
        }
    }
}

/*
 * Drives a registration input step. loadStep reads the step id from the saved state and mirrors
 * the provider's states for that step into the flow that getUiState exposes. submitInput stores
 * the input for the step, then asks the provider to continue. loadStep must run before
 * submitInput, which reads stepId.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegistrationValuesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

public class InputViewModel(
  private val registrationValuesRepository: RegistrationValuesRepository,
  private val stateHandle: SavedStateHandle,
  private val uiStateProvider: InputUiStateProvider
) : ViewModel() {


  private val uiState: MutableStateFlow<CodeUiState> = MutableStateFlow(CodeUiState.Idle)

  public fun getUiState(): Flow<CodeUiState> = uiState

  private lateinit var stepId: String

  public fun loadStep() {
    // Subscribes only on the first call, so the step id is read once per view model instance.
    if (!this::stepId.isInitialized) {
      // The "stepId" key must be present in the saved state, or the !! throws.
      stateHandle.get<String>("stepId")!!.let {
        stepId = it

        uiStateProvider
          .observe(it)
          .onEach { state ->
            uiState.emit(state)
          }
          .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CodeUiState.Idle
          )
      }
    }
  }

  public fun submitInput(input: String) {
    viewModelScope.launch {
      // Reading the lateinit stepId here throws if loadStep has not run yet.
      registrationValuesRepository.submit(stepId, input)

      // This runs in the same coroutine, so it starts only after submit completes.
      uiStateProvider.continueWith(stepId)
    }
  }
}

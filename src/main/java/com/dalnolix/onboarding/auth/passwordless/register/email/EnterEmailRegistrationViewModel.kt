/*
 * Keeps the email registration screen's UI state and forwards user actions to the email use case
 * and the UI state provider, each launched on the view model's scope without waiting. loadStep
 * subscribes once to the provider's states for a step and copies each into the private flow that
 * getUiState exposes.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.onboarding.auth.passwordless.register.CodeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

public class EnterEmailRegistrationViewModel(
  private val storeEmailUseCase: StoreEmailUseCase,
  private val uiStateProvider: EnterEmailUiStateProvider
) : ViewModel() {

  private val uiState: MutableStateFlow<CodeUiState> = MutableStateFlow(CodeUiState.Idle)

  public fun loadRegistration() {
    viewModelScope.launch { uiStateProvider.load() }
  }

  public fun submitEmail(email: String) {
    viewModelScope.launch { storeEmailUseCase.store(email) }
  }

  public fun getUiState(): Flow<CodeUiState> {
    return uiState
  }

  public fun continueRegistration() {
    viewModelScope.launch { uiStateProvider.next() }
  }

  private var stepId: String? = null

  public fun loadStep(stepId: String) {
    // Only the first call subscribes; later calls, even with another step id, are ignored.
    if (this.stepId == null) {
      this.stepId = stepId

      // Eagerly starts collecting at once in viewModelScope, copying each state into uiState until
      // the view model is cleared.
      uiStateProvider
        .observe(stepId)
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

/*
 * Mirrors the provider's observed UI state into a StateFlow that starts at IdleState. Saving,
 * resetting and field updates are forwarded to the provider, each in its own viewModelScope
 * coroutine.
 */
package com.dalnolix.account.presentation.personaldetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class PersonalDetailsViewModel(
    private val uiStateProvider: PersonalDetailsUiStateProvider,
) : ViewModel() {
  /**
   * Keeps the latest state so that a new collector of uiStateFlow receives it at once; outside
   * code sees it only as a read-only Flow.
   */
  private val uiState: MutableStateFlow<PersonalDetailsUiState> =
      MutableStateFlow(PersonalDetailsUiState.IdleState)

  val uiStateFlow: Flow<PersonalDetailsUiState>
    get() = uiState

  init {
    viewModelScope.launch {
      uiStateProvider
          .observeUiState()
          .onEach { state -> uiState.emit(state) }
          .collect()
    }
  }

  fun savePersonalDetails() {
    viewModelScope.launch {
      // A failure is logged here instead of escaping the coroutine as an uncaught exception.
      runCatching { uiStateProvider.savePersonalDetails() }
          .onFailure { Timber.e(it, "Failed to save personal details") }
    }
  }

  fun loadPersonalDetails() {
    viewModelScope.launch { uiStateProvider.reset() }
  }

  fun updateField(key: String, value: String) {
    viewModelScope.launch { uiStateProvider.updateField(key, value) }
  }
}

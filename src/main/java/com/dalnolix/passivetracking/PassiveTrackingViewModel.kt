/*
 * Pauses passive tracking when the screen opens and exposes a page count taken from the
 * navigator's step counts. pageCount stays null until the first value arrives. Both init and
 * refresh feed it, and the two init coroutines run independently in viewModelScope.
 */
package com.dalnolix.passivetracking

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.ErrorLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.H
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.u
import kotlinx.coroutines.flow.v
import kotlinx.coroutines.launch
import logging.Logger

@StabilityInferred(parameters = 0)
@HiltViewModel
public class PassiveTrackingViewModel @Inject constructor(
  stateProvider: PassiveTrackingStateProvider,
  passiveTrackingController: PassiveTrackingController,
  private val navigator: PassiveTrackingNavigator,
) : ViewModel() {
  private val pageCount: MutableStateFlow<Int?> = MutableStateFlow(null)

  private var collectJob: Job? = null

  init {
    viewModelScope.launch {
      // Only a tracker that is enabled and not yet paused gets paused; a disabled one is left
      // alone.
      if (stateProvider.isEnabled()) {
        if (stateProvider.isPaused()) {
          return@launch
        }
        passiveTrackingController.pause()
      }
    }
    viewModelScope.launch {
      try {
        val count: Int = navigator.stepCounts().v()
        pageCount.emit(count)
      } catch (e: Exception) {
        // On failure the error is reported and pageCount keeps its last value, staying null if
        // nothing was emitted.
        ErrorLogger.log(e)
        Logger.e(e, "Failed to get next step")
      }
    }
  }

  // Cancels any running collection and starts forwarding step counts again.
  private fun restartSteps() {
    // Cancelling first keeps repeated refresh calls from leaving several collectors writing to
    // pageCount.
    collectJob?.cancel()
    collectJob = viewModelScope.launch {
      navigator.stepCounts()
          .H { count -> pageCount.emit(count) }
          .f { e -> Logger.e(e, "Failed to get next step") }
          .h()
    }
  }

  public fun getPageCountFlow(): Flow<Int?> = pageCount.u()

  public fun refresh() {
    restartSteps()
  }
}

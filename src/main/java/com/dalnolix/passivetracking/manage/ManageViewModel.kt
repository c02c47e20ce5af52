/*
 * Exposes the pause state for a screen that manages tracking pauses. Timer events keep pauseStatus
 * current from construction on. resumeOrStartTimer either loads the selectable pause minutes (when
 * not paused) or asks pauseLengthRepository to resume or start. setPauseLength turns a chosen
 * entry into milliseconds and stores it. Flow failures are logged and switch state to Error until
 * resetState restores Idle.
 */
package com.dalnolix.passivetracking.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.ErrorLogger
import com.dalnolix.passivetracking.PauseUiState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger

class ManageViewModel(
    private val timer: Timer,
    private val pauseLengthRepository: PauseLengthRepository,
    private val getPauseMinutesUseCase: GetPauseMinutesUseCase
) : ViewModel() {
    private val mutableState: MutableStateFlow<PauseUiState> = MutableStateFlow(PauseUiState.Idle)
    val state: StateFlow<PauseUiState> = mutableState.asStateFlow()

    /**
     * Null until the timer emits its first event, so resumeOrStartTimer handles null the same way
     * as Paused.
     */
    private val mutablePauseStatus: MutableStateFlow<PauseStatus?> = MutableStateFlow(null)
    val pauseStatus = mutablePauseStatus.asStateFlow()

    private val mutablePauseMinutes: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    val pauseMinutes = mutablePauseMinutes.asStateFlow()

    init {
        viewModelScope.launch {
            timer.events().collect { event ->
                mutablePauseStatus.emit(
                    if (event.isResumed()) {
                        PauseStatus.NotPaused
                    } else {
                        PauseStatus.Paused(event)
                    }
                )
            }
        }
    }

    private fun reportError(throwable: Throwable) {
        Logger.d(throwable)
        mutableState.value = PauseUiState.Error
    }

    /**
     * Use-case errors are caught and reported, so the coroutine ends without rethrowing; each
     * emitted list replaces pauseMinutes.
     */
    private suspend fun loadPauseMinutes() =
        getPauseMinutesUseCase
            .execute()
            .catch {
                ErrorLogger.log(it)
                reportError(it)
            }
            .collect {
                mutablePauseMinutes.emit(it)
            }

    /**
     * pauseLength is an index into the fetched minutes list: with [5, 15, 30] and 1, 15 minutes
     * becomes 900000 ms. An index outside the list throws inside map and reaches reportError.
     */
    fun setPauseLength(pauseLength: Int) {
        // Clears the offered choices before the selection is saved.
        mutablePauseMinutes.value = emptyList()
        viewModelScope.launch {
            getPauseMinutesUseCase.execute()
                .map { it[pauseLength].toLong() }
                .map { TimeUnit.MINUTES.toMillis(it) }
                .catch {
                    ErrorLogger.log(it)
                    reportError(it)
                }
                .collect {
                    pauseLengthRepository.put(it)
                }
        }
    }

    fun resumeOrStartTimer(): Job = viewModelScope.launch {
        // Only NotPaused loads choices; null or Paused goes straight to the repository.
        if (pauseStatus.value == PauseStatus.NotPaused) {
            loadPauseMinutes()
        } else {
            pauseLengthRepository.resumeOrStart()
        }
    }

    fun resetState() {
        mutableState.value = PauseUiState.Idle
    }

    fun clearPauseMinutes() {
        mutablePauseMinutes.value = emptyList()
    }
}

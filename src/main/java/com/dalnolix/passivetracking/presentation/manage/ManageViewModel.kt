/*
 * Drives the pause screen. It turns timer progress into a pause state, loads the pause lengths the
 * user can pick, and stores the chosen length in milliseconds or resets it. The init collector
 * sets each non-null progress value as NotPausedState or Paused. togglePause reads that value to
 * choose between loading minutes and resetting the store. Both loading paths report failures by
 * setting pauseStateFlow to ErrorState, and all work runs in viewModelScope.
 */
package com.dalnolix.passivetracking.presentation.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.passivetracking.data.PassiveTrackingTimestampStore
import com.dalnolix.passivetracking.domain.FeaturesTrackingFlow
import com.dalnolix.passivetracking.domain.PrivacyPauseTimer
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ManageViewModel(
    private val pauseTimer: PrivacyPauseTimer,
    private val pauseLengthRepository: PassiveTrackingTimestampStore,
    private val getPauseMinutesUseCase: FeaturesTrackingFlow
) : ViewModel() {

    /**
     * Starts at SuccessState. Only onPauseError moves it to ErrorState, and only resetState moves
     * it back.
     */
    private val mutablePauseState = MutableStateFlow<OnboardingState>(OnboardingState.SuccessState.INSTANCE)
    /**
     * Holds the latest PauseState. It stays null until the timer's progress flow first emits a
     * non-null value.
     */
    private val mutablePauseError = MutableStateFlow<PauseState?>(null)
    /**
     * Pause lengths in minutes. clearMinutes and startPause empty it.
     */
    private val mutablePauseMinutes = MutableStateFlow<List<Int>>(emptyList())
    val pauseStateFlow = mutablePauseState.asStateFlow()
    val errorFlow = mutablePauseError.asStateFlow()
    val minutesFlow = mutablePauseMinutes.asStateFlow()

    init {
        viewModelScope.launch {
            // An empty progress value means no pause is running (null: no passive tracking
            // feature, nothing to show). distinctUntilChanged skips
            // repeated equal values.
            pauseTimer.progressFlow.filterNotNull().distinctUntilChanged().onEach {
                if (it.isEmpty()) {
                    mutablePauseError.emit(PauseState.NotPausedState)
                } else {
                    mutablePauseError.emit(PauseState.Paused(it))
                }
            }.collect()
        }
    }

    private fun onPauseError(throwable: Throwable) {
        Timber.d(throwable)
        mutablePauseState.value = OnboardingState.ErrorState.INSTANCE
    }

    private suspend fun observeTimer() {
        // Takes only the first emission of trackingFlow, so each togglePause call's collector
        // ends once the list is loaded.
        getPauseMinutesUseCase.get()
            .take(1)
            .catch { throwable ->
                throwable.rethrowIfCancellation()
                onPauseError(throwable)
            }.collect {
                @Suppress("UNCHECKED_CAST")
                mutablePauseMinutes.emit(it as List<Int>)
            }
    }

    // When not paused, load the selectable pause lengths; otherwise end the current pause.
    fun togglePause() = viewModelScope.launch {
        // A null value, before any progress has been seen, also takes the reset branch.
        if (errorFlow.value == PauseState.NotPausedState) {
            observeTimer()
        } else {
            pauseLengthRepository.resetTimestamp()
        }
    }

    fun resetState() {
        // StateFlow skips equal values, so returning to SuccessState lets a later ErrorState be
        // emitted again.
        mutablePauseState.value = OnboardingState.SuccessState.INSTANCE
    }

    fun clearMinutes() {
        mutablePauseMinutes.value = emptyList()
    }

    fun startPause(index: Int) {
        // Cleared at once, before the launched write runs.
        mutablePauseMinutes.value = emptyList()
        viewModelScope.launch {
            getPauseMinutesUseCase.get()
                .take(1)
                .map {
                    // The entry is read through toString, so numbers and numeric strings both
                    // work. With [15, 30, 60] and index 1, this stores 1,800,000 ms. A bad index
                    // or a non-numeric entry throws here and goes to onPauseError.
                    TimeUnit.MINUTES.toMillis((it as List<*>)[index].toString().toLong())
                }
                .catch { throwable ->
                    throwable.rethrowIfCancellation()
                    onPauseError(throwable)
                }.collect {
                    // Only the first emission of trackingFlow writes the length.
                    pauseLengthRepository.setTimestamp(it)
                }
        }
    }
}

/*
 * Publishes a countdown in whole seconds through a StateFlow. startCountdown sets the value at
 * once and, for an hour or less, launches a job on the given scope and dispatcher that lowers it
 * by one each second until zero. Each new start cancels the previous job first.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

public class CountdownTimer(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    private var timerJob: Job? = null
    private val remainingSeconds = MutableStateFlow<Int?>(null)

    public fun getRemainingSeconds(): StateFlow<Int?> = remainingSeconds

    private var lastSeconds: Int? = null

    public fun startCountdown(seconds: Int) {
        if (lastSeconds != null && lastSeconds == seconds) return
        timerJob?.cancel()
        remainingSeconds.value = seconds

        // Only countdowns of an hour or less tick every second.
        if (seconds > 60 * 60) return

        timerJob = scope.launch(dispatcher) {
            // The non-null assertion holds because the value was just set to seconds above; zero
            // or negative seconds skip the loop.
            var countdownRemaining = getRemainingSeconds().value!!

            while (countdownRemaining > 0) {
                delay(1000L)
                countdownRemaining -= 1
                remainingSeconds.value = countdownRemaining
            }
        }
    }

    public companion object
}

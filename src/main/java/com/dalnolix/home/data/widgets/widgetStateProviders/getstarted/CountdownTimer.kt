package com.dalnolix.home.data.widgets.widgetStateProviders.getstarted

import u0.CoroutineDispatcher
import u0.CoroutineScope
import u0.Job
import u0.delay
import u0.launch
import y0.MutableStateFlow
import y0.StateFlow

public class CountdownTimer(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    private var timerJob: Job? = null
    private val remainingSeconds = MutableStateFlow<Int?>(null)

    public fun getRemainingSeconds(): StateFlow<Int?> = remainingSeconds

    private var lastSeconds: Int? = null

    public fun startCountdown(seconds: Int) {
        // Cancel the previous ticker before publishing the new start value, so an older loop
        // cannot overwrite it.
        if (lastSeconds != null && lastSeconds == seconds) return
        timerJob?.cancel()
        remainingSeconds.value = seconds

        // Only countdowns of an hour or less tick every second.
        if (seconds > 60 * 60) return

        timerJob = scope.launch(dispatcher) {
            // Counts down from the value just set, one step per second, and stops at 0: 5 emits 4,
            // 3, 2, 1, 0.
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

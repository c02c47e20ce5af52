/*
 * Runs a suspend block in lifecycleScope each time the owner reaches the given state, cancelling
 * it when the owner drops below that state. Cancelling the returned Job stops the repetition.
 */
package com.dalnolix.app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.launchWhenState(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend () -> Unit
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        block()
    }
}

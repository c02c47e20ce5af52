package com.dalnolix.app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelayedAction(
    private val action: suspend () -> Unit,
    private val delayMillis: Long,
    private val dispatcher: CoroutineDispatcher,
) {
  private var job: Job? = null

  // Cancels a pending run, if any, and runs the action again after the delay
  suspend fun runAfterDelay() =
      withContext(dispatcher) {
        // coroutineScope keeps this call suspended until the delayed action finishes or a later
        // call cancels it.
        coroutineScope {
          // A newer call cancels the pending job, so only the latest call's action runs.
          job?.cancel()
          job =
              launch {
                delay(delayMillis)
                action()
              }
        }
      }
}

/*
 * Bridges a ChangeBounds transition to a suspended coroutine: a cancel is only recorded, and at
 * the end the listener detaches itself and then resumes or cancels the continuation.
 */
package com.dalnolix.paidSurvey.presentation.survey

import androidx.transition.ChangeBounds
import androidx.transition.Transition
import com.dalnolix.app.listeners.TransitionCallbacks
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeOnTransitionEnd(
    private val bounds: ChangeBounds,
    private val continuation: CancellableContinuation<Unit>
) : TransitionCallbacks {

    private var notCancelled: Boolean = true

    override fun onTransitionCancel(transition: Transition) {
        notCancelled = false
    }

    override fun onTransitionEnd(transition: Transition) {
        bounds.removeListener(this)
        when {
            // Both branches check isActive, so a continuation that has already finished or been
            // cancelled is left alone.
            continuation.isActive && notCancelled -> continuation.resume(Unit)
            continuation.isActive -> continuation.cancel()
        }
    }
}

/*
 * Resumes a suspended coroutine when an animator ends normally, and cancels it when the animator
 * was cancelled.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeAnimationListener(
    private val continuation: CancellableContinuation<Unit>,
) : AnimatorListenerAdapter() {

    /**
     * Cleared by onAnimationCancel; Android calls onAnimationEnd after a cancel, and that call
     * reads this flag.
     */
    private var canResume = true

    override fun onAnimationCancel(animation: Animator) {
        canResume = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        if (continuation.isActive && canResume) {
            continuation.resume(Unit)
        } else if (continuation.isActive) {
            continuation.cancel()
        }
    }
}

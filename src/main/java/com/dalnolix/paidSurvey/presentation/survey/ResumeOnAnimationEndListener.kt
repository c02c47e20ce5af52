/*
 * Bridges the end of a Lottie view's animation to a suspended coroutine: a normal end resumes it,
 * and an end that follows a cancel cancels it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.app.listeners.AnimatorCallbacks
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeOnAnimationEndListener(
    private val view: LottieAnimationView,
    private val continuation: CancellableContinuation<Unit>,
) : AnimatorCallbacks {

    /**
     * Set false by onAnimationCancel, so the following onAnimationEnd cancels the continuation
     * rather than resuming it.
     */
    private var canResume = true

    override fun onAnimationStart(animator: Animator) {
        super.onAnimationStart(animator)
    }

    override fun onAnimationCancel(animation: Animator) {
        canResume = false
    }

    override fun onAnimationRepeat(animator: Animator) {
        super.onAnimationRepeat(animator)
    }

    override fun onAnimationEnd(animation: Animator) {
        view.v()
        // The isActive checks skip a continuation that was already resumed or cancelled elsewhere.
        if (continuation.isActive && canResume) {
            continuation.resume(Unit)
        } else if (continuation.isActive) {
            continuation.cancel()
        }
    }
}

package com.dalnolix.app.listeners

import android.animation.Animator

/**
 * Start, end and cancel default to no-ops; onAnimationRepeat stays abstract, so implementers must
 * still override it.
 */
interface AnimatorCallbacks : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit
}

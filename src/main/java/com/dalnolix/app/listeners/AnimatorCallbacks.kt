package com.dalnolix.app.listeners

import android.animation.Animator

/**
 * Start, end, cancel and repeat default to no-ops, so implementers override only what they use.
 */
interface AnimatorCallbacks : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}

package com.dalnolix.app.pulltorefresh

import android.animation.Animator

// Empty callbacks so subclasses override only what they need
abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Every callback is a no-op, so any event a subclass doesn't override is ignored.
     */
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/*
 * Drives the curtain view's arc height through a ValueAnimator that rises from zero to the view's
 * icon size and falls back to zero. It takes its duration and its deceleration factor from the
 * view, then hands the started animator to the view's animator wait before returning it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.arcAnimationCoroutine(view: PaidSurveyCompleteView): ValueAnimator {
    // With three keyframes, the arc grows to the icon size, then returns to zero.
    val animator = ValueAnimator.ofFloat(0f, view.getIconSize(), 0f)
    animator.interpolator = DecelerateInterpolator(view.getMaxScale())
    animator.duration = view.getProgressDuration()
    animator.addUpdateListener { updateArcHeight(view, it) }
    animator.start()
    view.runAwaitAnimator(animator)
    return animator
}

private fun updateArcHeight(view: PaidSurveyCompleteView, animator: ValueAnimator) {
    val curtain: CurtainView = view.binding.curtainView
    curtain.setArcHeight(animator.animatedValue as Float)
}

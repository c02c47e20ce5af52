/*
 * Grows the curtain view's height from zero to the completion view's measured height with a
 * decelerating ValueAnimator. It calls the view's layout wait before reading the height, and the
 * animator wait after starting the animator.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.heightAnimationCoroutine(view: PaidSurveyCompleteView): ValueAnimator {
    view.runAwaitLayout(view)
    val animator = ValueAnimator.ofInt(0, view.measuredHeight)
    animator.interpolator = DecelerateInterpolator(view.getMaxScale())
    animator.duration = view.getProgressDuration()
    animator.addUpdateListener { updateHeight(view, it) }
    animator.start()
    view.runAwaitAnimator(animator)
    return animator
}

private fun updateHeight(view: PaidSurveyCompleteView, animator: ValueAnimator) {
    val height = animator.animatedValue as Int
    val layoutParams = view.binding.curtainView.layoutParams
    layoutParams.height = height
    // Assigning layoutParams back, rather than only mutating them, makes the view request a new
    // layout.
    view.binding.curtainView.layoutParams = layoutParams
}

package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.scaleUp
import kotlinx.coroutines.CoroutineScope

// Runs the animation on the points text and suspends until the view reports it done.
private suspend fun CoroutineScope.animatePoints(view: PaidSurveyCompleteView): ObjectAnimator {
    val animator = view.bindingOf.points.scaleUp()
    // Points use fadeDuration, not the textFadeDuration of prefix and suffix; set before start()
    // to apply.
    animator.duration = view.fadeDuration
    animator.start()
    view.awaitWith(animator)
    return animator
}

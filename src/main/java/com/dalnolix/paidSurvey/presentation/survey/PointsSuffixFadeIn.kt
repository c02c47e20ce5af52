package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.fadeIn
import kotlinx.coroutines.CoroutineScope

// Fades in the points suffix text and suspends until the view reports it done.
private suspend fun CoroutineScope.animatePointsSuffix(view: PaidSurveyCompleteView): ObjectAnimator {
    val animator = view.bindingOf.pointsSuffix.fadeIn()
    // Shares textFadeDuration with the prefix; assigned before start() so the full fade uses it.
    animator.duration = view.textFadeDuration
    animator.start()
    view.awaitWith(animator)
    return animator
}

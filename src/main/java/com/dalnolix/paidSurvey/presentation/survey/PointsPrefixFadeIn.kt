package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.fadeIn
import kotlinx.coroutines.CoroutineScope

// Fades in the points prefix text and suspends until the view reports it done.
private suspend fun CoroutineScope.animatePointsPrefix(view: PaidSurveyCompleteView): ObjectAnimator {
    val animator = view.bindingOf.pointsPrefix.fadeIn()
    // Set before start() so the whole fade runs at textFadeDuration, matching the suffix.
    animator.duration = view.textFadeDuration
    animator.start()
    view.awaitWith(animator)
    return animator
}

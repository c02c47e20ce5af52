/*
 * Scales the given view to 0 over the count duration; the animator is started before
 * runAwaitAnimator receives it, and it is returned afterwards.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import android.view.View
import com.dalnolix.app.extensions.scaleAnimator

/**
 *  Animate a given [view] to the 0f scale value
 */
suspend fun PaidSurveyCompleteView.hideViewCoroutine(
    view: View
): ObjectAnimator {

    val scaleAnimator = view.scaleAnimator(0f).apply {
        duration = getCountDuration()
    }

    scaleAnimator.start()

    runAwaitAnimator(scaleAnimator)
    return scaleAnimator
}

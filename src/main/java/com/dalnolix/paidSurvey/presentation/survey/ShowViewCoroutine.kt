/*
 * Applies the view's fadeOut animator over the count duration, starts it, passes it to
 * runAwaitAnimator and returns it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import android.view.View
import com.dalnolix.app.extensions.fadeOut

suspend fun PaidSurveyCompleteView.showViewCoroutine(
    view: View
): ObjectAnimator {

    val scaleAnimator = view.fadeOut().apply {
        duration = getCountDuration()
    }
    scaleAnimator.start()

    runAwaitAnimator(scaleAnimator)
    return scaleAnimator
}

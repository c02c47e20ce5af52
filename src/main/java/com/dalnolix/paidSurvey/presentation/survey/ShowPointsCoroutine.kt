/*
 * Fades in the points view over getFadeDuration rather than the text fade duration, starting the
 * animator, handing it to runAwaitAnimator and returning it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.fadeIn

suspend fun PaidSurveyCompleteView.showPointsCoroutine(): ObjectAnimator {
    fun setTransition(): ObjectAnimator =
        binding.points.fadeIn().apply {
            duration = getFadeDuration()
        }

    val objectAnimator = setTransition()

    objectAnimator.start()

    runAwaitAnimator(objectAnimator)
    return objectAnimator
}

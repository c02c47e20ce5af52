/*
 * Fades in the message over the text fade duration, starting the animator, passing it to
 * runAwaitAnimator and returning it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.fadeIn

suspend fun PaidSurveyCompleteView.showMessageCoroutine(): ObjectAnimator {
    val objectAnimator = binding.message.fadeIn().apply {
        duration = getTextFadeDuration()
    }

    objectAnimator.start()

    runAwaitAnimator(objectAnimator)
    return objectAnimator
}

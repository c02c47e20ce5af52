/*
 * Fades in the message header with the text fade duration, then starts the animator, hands it to
 * runAwaitAnimator and returns it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.fadeIn

suspend fun PaidSurveyCompleteView.showMessageHeaderCoroutine(): ObjectAnimator {
    val objectAnimator = binding.messageHeader.fadeIn().apply {
        duration = getTextFadeDuration()
    }

    objectAnimator.start()

    runAwaitAnimator(objectAnimator)
    return objectAnimator
}

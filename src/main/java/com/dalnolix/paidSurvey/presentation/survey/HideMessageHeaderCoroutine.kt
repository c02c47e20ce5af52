/*
 * Slides the message header with its slide-to-zero-Y animator over the text fade duration,
 * starting it before handing it to runAwaitAnimator and returning it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.slideToZeroYAnimator

suspend fun PaidSurveyCompleteView.hideMessageHeaderCoroutine(): ObjectAnimator {
    val objectAnimator = binding.messageHeader.slideToZeroYAnimator().apply {
        duration = getTextFadeDuration()
    }

    objectAnimator.start()

    runAwaitAnimator(objectAnimator)
    return objectAnimator
}

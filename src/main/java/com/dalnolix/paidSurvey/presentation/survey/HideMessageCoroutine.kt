/*
 * Runs the message's slide-to-zero-Y animator over the text fade duration, passes the started
 * animator to runAwaitAnimator and returns it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ObjectAnimator
import com.dalnolix.app.extensions.slideToZeroYAnimator

suspend fun PaidSurveyCompleteView.hideMessageCoroutine(): ObjectAnimator {
    val objectAnimator = binding.message.slideToZeroYAnimator().apply {
        duration = getTextFadeDuration()
    }

    objectAnimator.start()

    runAwaitAnimator(objectAnimator)
    return objectAnimator
}

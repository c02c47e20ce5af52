/*
 * Drains the progress view's background from 1 to 0 over the count duration, accelerating as it
 * goes, then hands the started animator to runAwaitAnimator and returns it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

suspend fun PaidSurveyCompleteView.backgroundProgressCoroutine(): ValueAnimator {

    fun ValueAnimator.updateBackgroundProgress() {
        with(binding.progressView) {
            (animatedValue as Float).run { setBackgroundProgress(this) }
        }
    }

    // Halfway through the duration the accelerating curve has covered only a quarter of the range,
    // so the background reads 1 − 0.25 = 0.75.
    val progressAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = getCountDuration()
        interpolator = AccelerateInterpolator()
        addUpdateListener { updateBackgroundProgress() }
    }

    progressAnimator.start()

    runAwaitAnimator(progressAnimator)
    return progressAnimator
}

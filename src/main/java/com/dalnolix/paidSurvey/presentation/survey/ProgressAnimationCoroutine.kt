/*
 * Runs the progress view's foreground progress from the given start value down to 0 over the count
 * duration, accelerating as it goes, then passes the started animator to runAwaitAnimator and
 * returns it.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

suspend fun PaidSurveyCompleteView.progressAnimationCoroutine(from: Float): ValueAnimator {

    fun ValueAnimator.updateProgress() {
        with(binding.progressView) {
            (animatedValue as Float).run { setProgress(this) }
        }
    }

    // With from = 0.8, halfway through the duration the value is 0.8 × (1 − 0.25) = 0.6.
    val progressAnimator = ValueAnimator.ofFloat(from, 0f).apply {
        duration = getCountDuration()
        interpolator = AccelerateInterpolator()
        addUpdateListener { updateProgress() }
    }

    progressAnimator.start()

    runAwaitAnimator(progressAnimator)
    return progressAnimator
}

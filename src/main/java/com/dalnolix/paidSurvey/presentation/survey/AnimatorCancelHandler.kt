/*
 * Cancels the wrapped animator when invoked as a coroutine completion handler, whatever the cause.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.animation.Animator
import kotlinx.coroutines.CompletionHandler

internal class AnimatorCancelHandler(private val animator: Animator) : CompletionHandler {
    override fun invoke(e: Throwable?) {
        animator.cancel()
    }
}

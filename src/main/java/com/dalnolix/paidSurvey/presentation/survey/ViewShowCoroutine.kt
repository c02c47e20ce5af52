/*
 * Runs the completion view's bounce and returns nothing.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.viewShowCoroutine(view: PaidSurveyCompleteView) {
    view.runBounce()
}

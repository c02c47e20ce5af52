/*
 * Runs the completion view's gift animation and returns nothing.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.viewResetCoroutine(view: PaidSurveyCompleteView) {
    view.runGiftAnimation()
}

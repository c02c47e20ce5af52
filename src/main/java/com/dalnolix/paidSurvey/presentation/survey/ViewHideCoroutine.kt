/*
 * Runs the completion view's check animation and returns nothing.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.viewHideCoroutine(view: PaidSurveyCompleteView) {
    view.runCheckAnimation()
}

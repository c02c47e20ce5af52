/*
 * Delegates to the view's fade-in run and returns whatever that call returns.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.viewFinishCoroutine(view: PaidSurveyCompleteView) =
    view.runFadeInViews()

/*
 * Runs the view's progress value using only the finished result's new progress.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.delayedArcCoroutine(
    view: PaidSurveyCompleteView,
    p: PaidSurveyResult.PaidSurveyFinished,
) = view.runProgressValue(p.newProgress)

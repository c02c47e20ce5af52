/*
 * Runs the view's points progress from the finished result's old progress to its new progress.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.arcEntryCoroutine(
    view: PaidSurveyCompleteView,
    p: PaidSurveyResult.PaidSurveyFinished,
) {
    view.runPointsProgress(p.oldProgress, p.newProgress)
}

/*
 * Runs the view's points animation from the finished result's old points to its new points.
 */
package com.dalnolix.paidSurvey.presentation.survey

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.timingCoroutine(
    view: PaidSurveyCompleteView,
    p: PaidSurveyResult.PaidSurveyFinished,
) {
    view.runAnimatePoints(p.oldPoints, p.newPoints)
}

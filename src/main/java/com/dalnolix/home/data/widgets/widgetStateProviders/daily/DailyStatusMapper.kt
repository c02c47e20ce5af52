/*
 * Converts a daily survey result status string into the result shown on the home card.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.daily

import com.dalnolix.home.presentation.HomeCard

class DailyStatusMapper {
  fun mapStatus(resultStatus: String): HomeCard.DailySurveyCard.SurveyResult {
    // Matching is exact and case-sensitive, so any other status, such as "Live", falls through to
    // EmptySurveyResult.
    return when (resultStatus) {
      "weighted" -> HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.CancelledSurveyResult
      "live" -> HomeCard.DailySurveyCard.SurveyResult.FailedSurveyResult.TimedOutSurveyResult
      else -> HomeCard.DailySurveyCard.SurveyResult.EmptySurveyResult
    }
  }
}

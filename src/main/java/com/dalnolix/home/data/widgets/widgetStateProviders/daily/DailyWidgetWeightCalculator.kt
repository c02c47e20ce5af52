/*
 * Computes the daily widget's weight by adding one behaviour count, chosen from the survey status,
 * to the previous weight.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders.daily

import com.dalnolix.daily.domain.DailySurveyStatusEntity

class DailyWidgetWeightCalculator {
  private fun getCount(behaviours: Map<String, Int>?, key: String): Int {
    // A null map or a missing key counts as 0.
    return behaviours?.get(key) ?: 0
  }

  /**
   * The four cases exclude each other, so at most one count is added.
   */
  private fun countWeight(status: DailySurveyStatusEntity?, behaviours: Map<String, Int>?): Int {
    var weight = 0
    if (status != null) {
      if (status.isCompleted && status.resultsStatus == "weighted") {
        weight += getCount(behaviours, "weighted_results_available")
      }
      if (status.isCompleted && status.resultsStatus == "live") {
        weight += getCount(behaviours, "live_results_available")
      }
      if (!status.isCompleted && !status.isLive) {
        weight += getCount(behaviours, "not_answered")
      }
      if (!status.isCompleted && status.isLive) {
        weight += getCount(behaviours, "live_not_answered")
      }
    }
    return weight
  }

  fun calculate(
    previousWeight: Int,
    behaviours: Map<String, Int>?,
    status: DailySurveyStatusEntity?
  ): Int {
    // For example, previousWeight 10, a completed "live" status and live_results_available 3 give
    // 13. A null status returns previousWeight unchanged.
    return previousWeight + countWeight(status, behaviours)
  }
}

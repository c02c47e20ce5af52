/*
 * Models the survey outcome as idle or finished, and derives progress fractions toward the reward
 * price from the old and new points.
 */
package com.dalnolix.paidSurvey.presentation.survey

sealed interface PaidSurveyResult {
    object PaidSurveyIdle : PaidSurveyResult

    data class PaidSurveyFinished(
        val oldPoints: Long,
        val newPoints: Long,
        val pointsLeft: Long,
        val isWelcomeSurvey: Boolean
    ) : PaidSurveyResult {
        // The cheapest reward's price: the new points plus what is still missing.
        private val price = newPoints + pointsLeft
        val oldProgress = oldPoints.progressOf(price)
        val newProgress = newPoints.progressOf(price)
        /**
         * A clamped pointsLeft of 0 makes price equal newPoints, so this is then true.
         */
        val isComplete = newPoints >= price

        private fun Long.progressOf(quota: Long): Float {
            // With price 500 and 320 points, this gives 0.64; points at or above the price give 1.
            return if (quota <= this) 1f else this / quota.toFloat()
        }

        companion object
    }
}

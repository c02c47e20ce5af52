/*
 * Recomputes a Statistics value after one rating is added or replaced.
 */
package com.dalnolix.opinion.opiniondetails

import com.dalnolix.opinion.db.Statistics

class RatingStatisticsUpdater {

    fun computeStatistics(statistics: Statistics, rating: Int, oldRating: Int?): Statistics {
        var responseCount = statistics.responseCount
        // A null bucket count starts from zero.
        var stronglyDisagreeCount = statistics.stronglyDisagreeCount ?: 0
        var disagreeCount = statistics.disagreeCount ?: 0
        var agreeCount = statistics.agreeCount ?: 0
        var stronglyAgreeCount = statistics.stronglyAgreeCount ?: 0

        fun processResponse(
            responseRating: Int,
            countChange: CountChange
        ) {
            val value = when (countChange) {
                CountChange.ADD -> 1
                CountChange.SUBTRACT -> -1
            }

            // Ratings other than -2, -1, 1 and 2, such as 0, change no bucket.
            when (responseRating) {
                -2 -> stronglyDisagreeCount += value
                -1 -> disagreeCount += value
                1 -> agreeCount += value
                2 -> stronglyAgreeCount += value
            }
        }

        // A previous rating is moved out of its bucket and the total stays the same, while a first
        // rating raises responseCount by one. Example: agree 3, disagree 1, oldRating -1 and
        // rating 1 give agree 4, disagree 0 and the same total.
        if (oldRating != null) {
            processResponse(
                oldRating,
                CountChange.SUBTRACT
            )
        } else {
            responseCount += 1
        }

        processResponse(
            rating,
            CountChange.ADD
        )

        return Statistics(
            responseCount,
            stronglyAgreeCount,
            agreeCount,
            disagreeCount,
            stronglyDisagreeCount
        )
    }

    enum class CountChange {
        ADD, SUBTRACT
    }
}

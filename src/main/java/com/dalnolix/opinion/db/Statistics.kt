/*
 * Response total plus four agreement counts, each of which may be null.
 */
package com.dalnolix.opinion.db

data class Statistics(
        val responseCount: Int,
        val stronglyAgreeCount: Int?,
        val agreeCount: Int?,
        val disagreeCount: Int?,
        val stronglyDisagreeCount: Int?
)

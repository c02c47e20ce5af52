package com.dalnolix.opinion.opiniondetails

/**
 * The agree-level split of an opinion's responses, each level in percent of the responses.
 */
data class RatingPercentages(
    val stronglyAgreePercent: Int,
    val mildlyAgreePercent: Int,
    val mildlyDisagreePercent: Int,
    val stronglyDisagreePercent: Int
)

/*
 * Holds one attitude question as a list row, and the selected rate is its only mutable part.
 */
package com.dalnolix.survey.question.attitude.presentation

import com.dalnolix.survey.question.RatingQuestion
import com.dalnolix.user.presentation.RateType

data class AttitudeModel(
    val questionUuid: String,
    val text: String,
    val active: Boolean,
    private val ratingType: String,
    private var rate: RateType,
) : RatingQuestion {
    override fun getUser() = rate

    /**
     * Because rate is a constructor property of a data class, replacing it here also changes
     * equals and hashCode.
     */
    override fun setUser(user: RateType) {
        rate = user
    }

    override fun getRatingType() = ratingType
}

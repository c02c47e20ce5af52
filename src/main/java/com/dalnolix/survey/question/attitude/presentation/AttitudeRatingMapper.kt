/*
 * Converts between a question's selected option and a RateType taken from the provider's attitude
 * options. A rating's id serves as the option index, so the selected rating and the answer text
 * are both looked up by that number.
 */
package com.dalnolix.survey.question.attitude.presentation

import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.user.presentation.RateType

class AttitudeRatingMapper(ratingsFactory: RatingItemsProvider) {
    private val ratings = ratingsFactory.attitudeOptions

    /**
     * Any value without a matching id falls back to NotRated; for example, -1 from an unanswered
     * question does.
     */
    fun findRatingByValue(value: Int) = ratings.firstOrNull { it.id == value } ?: RateType.NotRated

    // The index of the selected option is the rating value; -1 (nothing selected) maps to NotRated.
    fun findSelectedRating(questionWithOptions: QuestionWithOptions): RateType {
        val selectedRating = questionWithOptions.optionEntities.indexOfFirst { it.selected }
        return findRatingByValue(selectedRating)
    }

    fun optionText(questionWithOptions: QuestionWithOptions, value: Int) =
        questionWithOptions.optionText(value)

    companion object {
        const val MAX_RATINGS = 8
    }
}

/*
 * Turns an opinion into a RateType only for "ratings" questions, passing the opinion's user rating
 * and its entity's rating type to the injected mapper; any other question type yields null.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import com.dalnolix.opinion.db.Opinion
import com.dalnolix.user.domain.RatingPresentationMapper as GetRatePresentationUseCase
import com.dalnolix.user.presentation.RateType

class RatingPresentationMapper(private val getRateUseCase: GetRatePresentationUseCase) {

    fun mapToRatingPresentation(
        questionType: String,
        opinion: Opinion
    ): RateType? {
        return if (questionType == "ratings") {
            getRateUseCase.mapRating(opinion.opinion.userRating, opinion.entity.ratingType)
        } else {
            null
        }
    }
}

/*
 * Builds the opinion details screen model from a stored opinion. It finds the current user's agree
 * level among the responses and maps the user's entity rating. It keeps only responses that have
 * text, orders them with the comparator and turns each into a list item. Finally it turns the
 * statistics counts into four percentages, and toOpinionDetails is the only public entry point for
 * all of these steps.
 */
package com.dalnolix.opinion.opiniondetails.mappers

import com.dalnolix.entity.data.Entity
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.opinion.db.Response
import com.dalnolix.opinion.db.Statistics
import com.dalnolix.opinion.opiniondetails.OpinionDetails
import com.dalnolix.opinion.opiniondetails.PercentCalculator
import com.dalnolix.opinion.opiniondetails.RatingPercentages
import com.dalnolix.user.domain.RatingPresentationMapper
import com.dalnolix.user.presentation.RateType
import javax.inject.Inject

internal class OpinionDetailsMapper @Inject constructor(
    private val responseMapper: ResponseMapper,
    private val percentageCalculator: PercentCalculator,
    private val ratingsFactory: RatingItemsProvider,
    private val responseComparator: ResponseComparator,
    private val getRateUseCase: RatingPresentationMapper,
) {
    /**
     * Gives NotRated when the user has no response, when that response has no agree level, or when
     * the level matches no option id.
     */
    private fun findUserRating(list: List<Response>, userUuid: String): RateType {
        return list.firstOrNull { it.user.uuid == userUuid }
            ?.let { it.response.agreeLevel?.let { rating -> ratingsFactory.opinionOptions.find { it.id == rating } } }
            ?: RateType.NotRated
    }

    private fun fetchRating(rating: Entity.UserRating?, ratingType: String): RateType {
        return getRateUseCase.mapRating(rating, ratingType)
    }

    /**
     * A missing count is treated as zero, and all four shares divide by the same responseCount, so
     * a zero total is left to computePercent.
     */
    private fun toPercentages(statistics: Statistics): RatingPercentages {
        val count = statistics.responseCount
        return RatingPercentages(
            stronglyAgreePercent = percentageCalculator.computePercent(statistics.stronglyAgreeCount ?: 0, count),
            mildlyAgreePercent = percentageCalculator.computePercent(statistics.agreeCount ?: 0, count),
            mildlyDisagreePercent = percentageCalculator.computePercent(statistics.disagreeCount ?: 0, count),
            stronglyDisagreePercent = percentageCalculator.computePercent(statistics.stronglyDisagreeCount ?: 0, count)
        )
    }

    fun toOpinionDetails(opinion: Opinion, opinionUuid: String, currentUserUuid: String): OpinionDetails {
        val myAgreeLevel = findUserRating(opinion.responseList, currentUserUuid)
        val userRating = fetchRating(opinion.opinion.userRating, opinion.entity.ratingType)
        // Empty-text responses are dropped only here; myAgreeLevel above is found from the full
        // list, so a rating-only response still sets it.
        val responseList = opinion.responseList
            .filter { it.response.text.isNotEmpty() }
            .sortedWith(responseComparator)
            .map { responseMapper.toResponseItem(opinionUuid, it) }
        // The statistics must be present, because a null value throws NullPointerException at this
        // point.
        val statistics = toPercentages(opinion.opinion.statistics!!)
        return OpinionDetails(
            opinion = opinion,
            userAgreeLevel = myAgreeLevel,
            currentUserEntityRating = userRating,
            responseList = responseList,
            agreeLevelProgress = statistics
        )
    }
}

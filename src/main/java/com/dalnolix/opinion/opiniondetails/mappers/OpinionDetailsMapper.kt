package com.dalnolix.opinion.opiniondetails.mappers

import com.dalnolix.entity.data.Entity
import com.dalnolix.feed.presentation.answer.rating.rate.RatingItemsProvider
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.opinion.db.Response2
import com.dalnolix.opinion.db.Statistics
import com.dalnolix.opinion.opiniondetails.OpinionDetailsState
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
    private fun findUserRating(list: List<Response2>, userUuid: String): RateType {
        return list.firstOrNull { it.user.personId == userUuid }
            ?.let { it.response.userRating?.let { rating -> ratingsFactory.getOpinionOptions().find { it.id == rating } } }
            ?: RateType.NotRated
    }

    private fun fetchRating(rating: Entity.UserRating?, userUuid: String): RateType {
        return getRateUseCase.mapRating(rating, userUuid)
    }

    private fun toPercentages(statistics: Statistics): RatingPercentages {
        val count = statistics.responseCount
        return RatingPercentages(
            stronglyAgreePercentage = percentageCalculator.computePercent(statistics.stronglyAgreeCount ?: 0, count),
            agreePercentage = percentageCalculator.computePercent(statistics.agreeCount ?: 0, count),
            disagreePercentage = percentageCalculator.computePercent(statistics.disagreeCount ?: 0, count),
            stronglyDisagreePercentage = percentageCalculator.computePercent(statistics.stronglyDisagreeCount ?: 0, count)
        )
    }

    fun toOpinionDetails(opinion: Opinion, opinionUuid: String, currentUserUuid: String): OpinionDetailsState {
        val myAgreeLevel = findUserRating(opinion.responseList, currentUserUuid)
        val userRating = fetchRating(opinion.opinion.userRating, opinion.entity.ratingType)
        val responseList = opinion.responseList
            .filter { it.response.text.isNotEmpty() }
            .sortedWith(responseComparator)
            .map { responseMapper.toResponseItem(opinionUuid, it) }
        val statistics = toPercentages(opinion.opinion.statistics!!)
        return OpinionDetailsState(
            opinion = opinion,
            myAgreeLevel = myAgreeLevel,
            myUserRating = userRating,
            responseList = responseList,
            percentages = statistics
        )
    }
}

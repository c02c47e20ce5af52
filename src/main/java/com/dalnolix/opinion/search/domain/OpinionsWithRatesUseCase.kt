package com.dalnolix.opinion.search.domain

import D0.j_2
import io.reactivex.Flowable
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.search.presentation.OpinionSearchMapper
import com.dalnolix.user.domain.RatingPresentationMapper

class OpinionsWithRatesUseCase(
    private val opinionsRepository: OpinionDao,
    private val mapper: OpinionSearchMapper,
    private val getRateUseCase: RatingPresentationMapper,
) {
    /**
     * Page size passed to observeOpinionsPage on every call.
     */
    private val pageSize = 20

    /**
     * Each opinion gets a rating built from its own rating and its entity's volatility, and the
     * repository order is kept.
     */
    fun loadOpinionsWithRates(): Flowable<List<Any>> =
        j_2.d(opinionsRepository.observeOpinionsPage(pageSize), null, 1, null).J { opinions ->
            opinions.map { opinionWithEntity ->
                mapper.createOpinionSection(
                    opinionWithEntity,
                    rating = getRateUseCase.mapRating(opinionWithEntity.opinion.rating, opinionWithEntity.entity.volatility)
                )
            }
        }
}

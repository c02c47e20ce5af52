/*
 * Observes one page of stored opinions from the DAO. Each opinion and its entity become a search
 * item, with the rating mapped through the entity's rating type.
 */
package com.dalnolix.opinion.search.domain

import kotlinx.coroutines.rx2.asFlowable
import io.reactivex.Flowable
import com.dalnolix.search.SearchResult
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.search.presentation.PersonalDetailsUiStateProvider
import com.dalnolix.user.domain.RatingPresentationMapper

class OpinionsWithRatesUseCase(
    private val opinionsRepository: OpinionDao,
    private val mapper: PersonalDetailsUiStateProvider,
    private val getRateUseCase: RatingPresentationMapper,
) {
    /**
     * The only paging input here, because observeOpinionsPage is given no page index or offset.
     */
    private val pageSize = 20

    fun loadOpinionsWithRates(): Flowable<List<SearchResult>> =
        opinionsRepository.observeOpinionsPage(pageSize).asFlowable().map { opinions ->
            opinions.map { opinionWithEntity ->
                mapper.createOpinionSection(
                    opinionWithEntity,
                    rating = getRateUseCase.mapRating(opinionWithEntity.opinion.userRating, opinionWithEntity.entity.ratingType)
                )
            }
        }
}

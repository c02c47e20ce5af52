/*
 * Observes all stored opinions as a Flowable. Each opinion and its entity become a search item
 * whose rating is mapped using the entity's rating type. Only the requested uuids are then kept,
 * in the order given. Every new list from the DAO runs the whole mapping and filter again.
 */
package com.dalnolix.opinion.search.domain

import kotlinx.coroutines.rx2.asFlowable
import io.reactivex.Flowable
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.search.presentation.PersonalDetailsUiStateProvider
import com.dalnolix.search.SearchResult
import com.dalnolix.user.domain.RatingPresentationMapper

class FilterOpinionsByUuidsUseCase(
    private val opinionsRepository: OpinionDao,
    private val mapper: PersonalDetailsUiStateProvider,
    private val getRateUseCase: RatingPresentationMapper,
) {

    fun loadOpinionsByUuids(uuids: List<String>): Flowable<List<SearchResult>> {
        return opinionsRepository.observeAllOpinions().asFlowable().map { opinions ->
            opinions.map { opinionWithEntity ->
                mapper.createOpinionSection(
                    opinionWithEntity,
                    rating = getRateUseCase.mapRating(opinionWithEntity.opinion.userRating, opinionWithEntity.entity.ratingType)
                )
            }.filterByUuids(uuids)
        }
    }

    /**
     * Returns the results in the order of [uuids]; throws if a uuid has no result,
     * unless there are no results at all.
     */
    private fun List<SearchResult>.filterByUuids(uuids: List<String>): List<SearchResult> {
        if (isEmpty()) return toList()
        // Example: uuids [b, a] against results [a, b, c] gives [b, a]. Duplicate uuids repeat
        // their result. A missing uuid makes first throw NoSuchElementException, which errors the
        // Flowable.
        return uuids.map { uuid -> this.first { it.uuid == uuid } }.toList()
    }
}

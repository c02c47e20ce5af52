/*
 * Builds a live list of rated search items for one question type from all stored opinions, mapping
 * the whole list again each time the opinion store emits. The item type is resolved once per call
 * and the rating presentation once per opinion, and then the list is reordered to follow the given
 * entity uuids.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import kotlinx.coroutines.rx2.asFlowable
import io.reactivex.Flowable
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.search.OpinionItemMapper
import com.dalnolix.search.SearchResult

class RatedItemsUseCase(
    private val opinionMapper: OpinionItemMapper,
    private val opinionsRepository: OpinionDao,
    private val getItemTypeForQuestionUseCase: SearchTypeMapper,
    private val getRatingForQuestionTypeUseCase: RatingPresentationMapper
) {
    fun loadRatedItems(entitiesUuids: List<String>, questionType: String): Flowable<List<SearchResult>> {
        val itemType = getItemTypeForQuestionUseCase.mapToSearchType(questionType)
        return opinionsRepository.observeAllOpinions()
            .asFlowable()
            .map { opinions ->
                toRatedItems(entitiesUuids, itemType, questionType, opinions)
            }
    }

    /**
     * Example: opinions for a, b and c with entitiesUuids [c, a] give [c, a], so b is dropped; an
     * empty opinion list stays empty even when uuids are given.
     */
    private fun toRatedItems(entitiesUuids: List<String>, itemType: SearchResult.ItemType, questionType: String, opinions: List<Opinion>) =
        opinions.map { opinionEntity ->
            getRatedItem(itemType, questionType, opinionEntity)
        }.toSortedItems(entitiesUuids)

    // Orders the items as listed in entitiesUuids; throws NoSuchElementException when an entity has no item
    private fun List<SearchResult>.toSortedItems(entitiesUuids: List<String>) =
        (if (isEmpty()) this else entitiesUuids.map { uuid -> first { it.uuid == uuid } }).toList()

    private fun getRatedItem(itemType: SearchResult.ItemType, questionType: String, opinionEntity: Opinion) =
        opinionMapper.toSearchItem(opinionEntity, itemType, getRatingForQuestionTypeUseCase.mapToRatingPresentation(questionType, opinionEntity))
}

/*
 * Maps the opinion summary of one question into rated search items, emitting again whenever that
 * summary changes, and then orders the items by where their uuids sit in the given list.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import kotlinx.coroutines.rx2.asFlowable
import io.reactivex.Flowable
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.Opinion
import com.dalnolix.search.OpinionItemMapper
import com.dalnolix.search.SearchResult

class SortedRatedItemsUseCase(
    private val opinionsRepository: OpinionDao,
    private val opinionMapper: OpinionItemMapper,
    private val getItemTypeForQuestionUseCase: SearchTypeMapper,
    private val getRatingForQuestionTypeUseCase: RatingPresentationMapper
) {

    /**
     * Sorting drops no items: an item whose uuid is absent from the list gets index -1 and goes
     * first. With the list [c, a], items a, b and c come out as b, c, a. The sort is stable, so
     * unmatched items keep their original order.
     */
    fun loadSortedRatedItems(
        entityUuidList: List<String>,
        questionUuid: String,
        questionType: String
    ): Flowable<List<SearchResult>> {
        val itemType = getItemTypeForQuestionUseCase.mapToSearchType(questionType)
        return opinionsRepository.observeOpinionSummary(questionUuid).asFlowable().map {
            it.map { opinionEntity ->
                getRatedItem(itemType, questionType, opinionEntity)
            }.sortByUuidList(entityUuidList)
        }
    }

    private fun getRatedItem(itemType: SearchResult.ItemType, questionType: String, opinionEntity: Opinion) =
        opinionMapper.toSearchItem(opinionEntity, itemType, getRatingForQuestionTypeUseCase.mapToRatingPresentation(questionType, opinionEntity))

    // Sorts by the position of each item's uuid in uuidList
    private fun List<SearchResult>.sortByUuidList(uuidList: List<String>) =
        if (isNotEmpty()) sortedWith { i1, i2 -> uuidList.indexOf(i1?.uuid).compareTo(uuidList.indexOf(i2?.uuid)) } else this
}

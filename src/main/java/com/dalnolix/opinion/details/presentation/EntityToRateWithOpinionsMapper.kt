/*
 * Turns a stored entity and its opinions into the preview for the details screen. The user's own
 * opinion, if there is one, goes first, and opinions without text or uuid are dropped. The
 * remaining opinions go to OpinionItemMapper, while the entity and the user's own opinion go to
 * EntityToRateMapper.
 */
package com.dalnolix.opinion.details.presentation

import com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper
import com.dalnolix.opinion.db.EntityWithOpinions
import com.dalnolix.opinion.details.domain.OpinionItemMapper

class EntityToRateWithOpinionsMapper(
    private val entityToRateMapper: EntityToRateMapper,
    private val opinionPreviewMapper: OpinionItemMapper,
) {

    fun map(from: EntityWithOpinions): EntityToRateWithOpinionsPreview {
        // Only the first opinion flagged as the user's own is taken; any later flagged one keeps
        // its place.
        val myOpinion = from.opinionList.find { it.opinion.isMyOpinion }

        // The user's own opinion is moved to the top of the list
        val opinions = if (myOpinion != null) {
            from.opinionList.toMutableList().apply { 
                remove(myOpinion)
                add(0, myOpinion)
            }
        } else { 
            from.opinionList 
        }
        // Filtering runs after reordering and keeps that order, so [A, mine, B] becomes [mine, A,
        // B]. The user's own opinion still feeds the entity rating even if this filter drops it
        // from the list.
        val filteredList = opinions.filter { it.opinion.text != null && it.opinion.uuid != null }

        return EntityToRateWithOpinionsPreview(
            entityToRate = entityToRateMapper.map(from.entity, myOpinion?.opinion),
            opinions = opinionPreviewMapper.mapToItems(filteredList)
        )
    }
}

/*
 * Pairs a grid row type with its optional rating or selection payload; the secondary constructor
 * rebuilds a selection row with a new selected state.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.feed.presentation.answer.rating.EntityToSelect
import com.dalnolix.feed.presentation.answer.rating.RatingItem

data class GridItem(
    val type: ListItemType,
    val entity: RatingItem?
) {
    /**
     * Requires an EntityToSelect payload, since a null payload or any other type fails the cast;
     * only isSelected changes, and it is taken from isVotable.
     */
    constructor(gridItem: GridItem, isVotable: Boolean) : this(
        type = gridItem.type,
        entity = (gridItem.entity as EntityToSelect).let { gridEntity ->
            EntityToSelect(
                uuid = gridEntity.uuid,
                label = gridEntity.label,
                name = gridEntity.name,
                typeName = gridEntity.typeName,
                isImageMasked = gridEntity.isImageMasked,
                isSelected = isVotable
            )
        }
    )

    enum class ListItemType {
        ENTITY_LIST_BUILDER, ENTITY_RATING, PLACEHOLDER
    }
}

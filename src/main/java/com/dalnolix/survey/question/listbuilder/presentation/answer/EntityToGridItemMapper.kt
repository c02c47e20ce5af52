/*
 * Builds GridItem rows from an EntityWithOpinion, choosing the payload by item type. In create, a
 * list-builder row gets an EntityToSelect made from the bare entity, which drops the opinion and
 * the rate, while a rating row gets an EntityToRate that keeps the passed rate.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect
import com.dalnolix.user.presentation.RateType

internal class EntityToGridItemMapper(
) {

    /**
     * Every selectable row starts unselected, the image URL becomes the label, and a missing image
     * counts as unmasked.
     */
    private fun toSelectItem(entity: Entity) = EntityToSelect(
        uuid = entity.uuid,
        label = entity.image?.url,
        isSelected = false,
        name = entity.name,
        typeName = entity.type.typeName,
        isImageMasked = entity.image?.masked ?: false,
    )

    private fun toRateItem(entity: EntityWithOpinion, rate: RateType) = EntityToRate(
        uuid = entity.entity.uuid,
        imageUrl = entity.entity.image?.url,
        name = entity.entity.name,
        typeName = entity.entity.type.typeName,
        ratingType = entity.entity.ratingType,
        rate = rate,
        imageMasked = entity.entity.image?.masked ?: false,
    )


    fun create(entity: EntityWithOpinion, itemType: GridItem.ListItemType, rate: RateType): GridItem {
        // PLACEHOLDER, the only other ListItemType, falls to the else branch and throws
        // IllegalArgumentException.
        val listItem = when (itemType) {
            GridItem.ListItemType.ENTITY_LIST_BUILDER -> toSelectItem(entity.entity)

            GridItem.ListItemType.ENTITY_RATING -> toRateItem(entity, rate)

            else -> throw IllegalArgumentException("Entity type $itemType is not supported")
        }

        return GridItem(
            type = itemType,
            entity = listItem,
        )
    }
}

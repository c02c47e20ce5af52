/*
 * Turns entity responses into RATING search rows in the same order, marking a row selected when
 * the entity carries a user rating and treating a missing image as unmasked.
 */
package com.dalnolix.search

import com.dalnolix.entity.data.EntityResponse

class EntityItemMapper {

    fun toSearchItems(entityResponseList: List<EntityResponse>): List<SearchResult> {
        return entityResponseList.map { item ->
            SearchResult(
                itemType = SearchResult.ItemType.RATING,
                uuid = item.uuid,
                image = item.image?.url,
                text = item.name,
                isSelected = item.userRating != null,
                imageMasked = item.image?.masked ?: false
            )
        }
    }
}

/*
 * Turns a stored opinion and the user's rating into an ENTITY_OPINIONS search row, copying the
 * entity's uuid, image url, name and type name; imageMasked falls back to false when there is no
 * image.
 */
package com.dalnolix.opinion.search.presentation

import com.dalnolix.opinion.db.Opinion
import com.dalnolix.search.SearchResult
import com.dalnolix.user.presentation.RateType

class PersonalDetailsUiStateProvider {
    fun createOpinionSection(opinions: Opinion, rating: RateType) =
        SearchResult(
            SearchResult.ItemType.ENTITY_OPINIONS,
            opinions.entity.uuid,
            opinions.entity.image?.url,
            text = opinions.entity.name,
            type = opinions.entity.type.typeName,
            rate = rating,
            imageMasked = opinions.entity.image?.masked ?: false
        )
}

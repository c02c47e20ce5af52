/*
 * Builds one search row from a stored opinion, taking uuid, name and image from its entity while
 * the caller picks the row type and rate; the row is selected when the opinion holds a user
 * rating.
 */
package com.dalnolix.search

import com.dalnolix.opinion.db.Opinion
import com.dalnolix.user.presentation.RateType

class OpinionItemMapper {

    fun toSearchItem(
        opinion: Opinion,
        itemType: SearchResult.ItemType,
        rate: RateType?
    ) = SearchResult(
        itemType = itemType,
        uuid = opinion.entity.uuid,
        image = opinion.entity.image?.url,
        text = opinion.entity.name,
        isSelected = opinion.opinion.userRating != null,
        rate = rate,
        imageMasked = opinion.entity.image?.masked ?: false
    )
}

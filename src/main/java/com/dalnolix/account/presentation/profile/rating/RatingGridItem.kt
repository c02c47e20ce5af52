package com.dalnolix.account.presentation.profile.rating

import com.dalnolix.feed.presentation.answer.rating.EntityToRate

/**
 * One cell of the ratings grid: a rated entity, or a placeholder while a page loads.
 */
data class RatingGridItem(
    val type: RatingGridItemType,
    val entity: EntityToRate? = null
) {
    enum class RatingGridItemType {
        ENTITY_TO_RATE,
        PLACEHOLDER
    }
}

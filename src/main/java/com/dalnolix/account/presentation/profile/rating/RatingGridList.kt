package com.dalnolix.account.presentation.profile.rating

import com.dalnolix.account.presentation.profile.rating.RatingGridItem.RatingGridItemType.PLACEHOLDER

/**
 * The grid's cells: the rated entities, then the placeholders of the page being loaded.
 */
class RatingGridList {
    private val cells = mutableListOf<RatingGridItem>()

    val items: List<RatingGridItem>
        get() = cells.toList()

    fun addPlaceholders(count: Int) {
        cells.addAll(List(count) { RatingGridItem(PLACEHOLDER) })
    }

    // Removes all placeholders; true if any were removed
    fun hasPlaceholder() = cells.removeAll { it.type == PLACEHOLDER }

    fun replaceItems(items: List<RatingGridItem>) {
        cells.clear()
        cells.addAll(items)
    }
}

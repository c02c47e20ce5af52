/*
 * Keeps an ordered list of attitude rows to which placeholder rows can be appended and later
 * stripped. getItems hands out a copy.
 */
package com.dalnolix.account.presentation.profile.attitude

import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType.PLACEHOLDER

class AttitudeItemList {
    private val items = mutableListOf<AttitudeItem>()

    private fun createPlaceholders(count: Int): List<AttitudeItem> {
        val placeholder = AttitudeItem(PLACEHOLDER)
        return List(count) { placeholder }
    }

    fun setItems(list: List<AttitudeItem>) {
        // Strips placeholders first, but existing attitude rows stay, so the given list is
        // appended after them.
        hasPlaceholders()
        items.addAll(list)
    }

    // Removes all placeholder items; true if any were removed
    fun hasPlaceholders() = items.removeAll { it.type == PLACEHOLDER }

    fun getItems() = items.toList()

    fun addPlaceholders(count: Int) = items.addAll(createPlaceholders(count))
}

/*
 * Holds the grid's items and either replaces them all or appends placeholder entries.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

class GridItemStore() {

    private val items = mutableListOf<GridItem>()

    fun getItems() = items.toList()

    fun setItems(newItems: List<GridItem>) {
        items.clear()
        items.addAll(newItems)
    }

    fun addPlaceholders(count:Int) {
        items.addAll(createPlaceholders(count))
    }

    private fun createPlaceholders(count:Int): List<GridItem> {
        val placeholder = GridItem(GridItem.ListItemType.PLACEHOLDER,null)
        // All placeholders are the same instance. A count of zero adds nothing, and a negative
        // count throws.
        return MutableList<GridItem>(count) { placeholder }
    }
}

/*
 * Flattens the recency buckets into one list for display: each bucket's icon item comes right
 * before its rows, with an optional divider at the end.
 */
package com.dalnolix.account.presentation.history

import com.dalnolix.account.data.history.EventResponse

internal class HistoryListBuilder(
    private val groupedHistoryItemsMapper: GroupedHistoryItemsMapper,
) {

    fun buildListItems(
        events: List<EventResponse>,
        showDivider: Boolean,
    ): List<HistoryListItem> {
        val listItems = mutableListOf<HistoryListItem>()
        val groupedItems = groupedHistoryItemsMapper.groupByRecency(events)

        groupedItems.forEach { (icon, items) ->
            listItems += icon
            listItems += items
        }

        // With no events the result is empty, or just the divider when showDivider is true.
        if (showDivider) {
            listItems += HistoryListItem.DividerItem
        }

        return listItems
    }
}

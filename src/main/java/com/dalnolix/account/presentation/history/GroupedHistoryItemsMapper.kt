/*
 * Buckets history events by how recent they are, using an icon item as each bucket's key, and maps
 * every event to a display row.
 */
package com.dalnolix.account.presentation.history

import com.dalnolix.account.data.history.EventResponse
import com.dalnolix.account.presentation.history.HistoryListItem.IconItem
import com.dalnolix.network.adapters.DateAdapter

internal class GroupedHistoryItemsMapper(
    private val eventResponseMapper: EventResponseMapper,
    private val dateParser: DateAdapter,
    private val timeAnalyzer: TimeWindowChecker,
) {

    /**
     * Buckets appear in the order their first event is seen, and rows keep input order, so the
     * result is newest-first only if the input list is.
     */
    fun groupByRecency(list: List<EventResponse>): Map<IconItem, List<HistoryListItem>> {
        // Pre-parse dates
        val parsedDates = list.map { it to dateParser.parseDate(it.date).time }

        // Group by time window, keeping insertion order
        val groupedItems = LinkedHashMap<IconItem, MutableList<HistoryListItem>>()
        for ((response, parsedDate) in parsedDates) {
            val icon = determineIcon(parsedDate)
            groupedItems.getOrPut(icon) { mutableListOf() } += eventResponseMapper.mapToItem(
                response,
                parsedDate,
            )
        }
        return groupedItems
    }

    /**
     * Windows are tried narrowest first (1, 2, 7, then 30 days) and the first match wins. An event
     * inside 2 days but not inside 1 gets BadgeIconItem, and one outside 30 gets CoinIconItem.
     */
    private fun determineIcon(parsedDate: Long): IconItem =
        when {
            timeAnalyzer.isWithinDays(parsedDate, 1) -> IconItem.StarIconItem
            timeAnalyzer.isWithinDays(parsedDate, 2) -> IconItem.BadgeIconItem
            timeAnalyzer.isWithinDays(parsedDate, 7) -> IconItem.GiftIconItem
            timeAnalyzer.isWithinDays(parsedDate, 30) -> IconItem.PointsIconItem
            else -> IconItem.CoinIconItem
        }
}

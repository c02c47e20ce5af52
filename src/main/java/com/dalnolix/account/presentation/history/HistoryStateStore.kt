/*
 * Pages history events in batches of 20 and publishes them as screen state combined with the
 * points balance. Each page needs a call to loadNextBatch. It shows a footer below the current
 * rows, requests the page, and then either rebuilds all rows from the accumulated events or, when
 * the page is empty or fails, drops the footer and keeps the earlier rows. If no rows were shown
 * before the call, it switches to the Empty or Error screen instead.
 */
package com.dalnolix.account.presentation.history

import com.dalnolix.account.data.history.HistoryPager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

internal class HistoryStateStore(
    private val batchLoader: HistoryPager,
    private val mapper: HistoryListBuilder,
    pointsBalanceUiStateProvider: ProgressStateProvider
) {

    companion object {
        private const val BUFFER_SIZE = 20
    }

    /**
     * Holds every event received so far, in load order. Each successful page rebuilds the rows
     * from this whole list.
     */
    private val items = mutableListOf<com.dalnolix.account.data.history.EventResponse>()

    private val mutableState = MutableStateFlow<HistoryScreenUiState.HistoryUiState>(
        HistoryScreenUiState.HistoryUiState.Loading
    )

    /**
     * combine emits only after both flows have produced a value, so nothing reaches the screen
     * until the balance provider emits.
     */
    val state: Flow<HistoryScreenUiState> =
        mutableState
            .combine(pointsBalanceUiStateProvider.observeProgress()) { historyUiState, pointsBalance ->
                HistoryScreenUiState(
                    pointsBalanceUiState = pointsBalance,
                    historyUiState = historyUiState
                )
            }

    /**
     * A null argument means no rows were on screen, so the whole list becomes Empty.
     */
    private suspend fun showEmptyState(success: HistoryScreenUiState.HistoryUiState.Success?) {
        if (success == null) {
            // First page is empty. Show empty state
            mutableState.emit(HistoryScreenUiState.HistoryUiState.Empty)
        } else {
            // Not first page is empty
            val newItems = success.items.toMutableList().apply { remove(HistoryListItem.FooterItem) }

            mutableState.emit(HistoryScreenUiState.HistoryUiState.Success(newItems))
        }
    }

    private suspend fun showErrorState(success: HistoryScreenUiState.HistoryUiState.Success?) {
        if (success == null) {
            // First page request failed. Show error screen
            mutableState.emit(HistoryScreenUiState.HistoryUiState.Error)
        } else {
            val newItems = success.items.toMutableList().apply { remove(HistoryListItem.FooterItem) }

            // Not first page request failed. Keep the loaded items without the footer
            mutableState.emit(HistoryScreenUiState.HistoryUiState.Success(newItems))
        }
    }

    /**
     * The mapper receives hasMore together with the accumulated events when it builds the rows.
     */
    private suspend fun appendBatch(result: HistoryPager.LoadResult.Success) {
        // Add new items to the full list
        items += result.items

        // Rebuild list and emit
        mutableState.emit(
            HistoryScreenUiState.HistoryUiState.Success(
                mapper.buildListItems(items, result.hasMore)
            )
        )
    }

    suspend fun loadNextBatch() {
        // Skips overlapping calls and any call after the pager reports no more data.
        if (batchLoader.isLoading || !batchLoader.hasMore) {
            return
        }

        // Captured before the footer is added, so the empty and error paths can restore the rows
        // as they were before this call.
        val prevSuccessState = mutableState.value as? HistoryScreenUiState.HistoryUiState.Success

        // Show footer here and load the next batch of history stuff
        prevSuccessState?.items
            ?.toMutableList()
            ?.apply {
                // remove drops only the first DividerItem. The footer is always appended at the
                // end.
                remove(HistoryListItem.DividerItem)
                add(HistoryListItem.FooterItem)
            }
            ?.let {
                mutableState.emit(HistoryScreenUiState.HistoryUiState.Success(items = it))
            }

        // Actual request is here
        val loadResult = batchLoader.loadMore(pageSize = BUFFER_SIZE)

        when (loadResult) {
            is HistoryPager.LoadResult.Failure -> showErrorState(prevSuccessState)
            is HistoryPager.LoadResult.Empty -> showEmptyState(prevSuccessState)
            is HistoryPager.LoadResult.Success -> appendBatch(loadResult)
        }
    }
}

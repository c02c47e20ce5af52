/*
 * Pages through the user's account history, keeping the next start offset and the last hasMore
 * flag between calls. Each loadMore asks userService for start offset and end offset plus
 * pageSize; for example, offset 20 with pageSize 20 requests 20 to 40.
 */
package com.dalnolix.account.data.history

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.user.data.UserService

class HistoryPager(
    private val userService: UserService
) {

    private var offset: Int = 0
    var isLoading: Boolean = false
        private set
    var hasMore: Boolean = true
        private set

    sealed interface LoadResult {
        data class Success(
            val items: List<EventResponse>,
            val hasMore: Boolean
        ): LoadResult

        object Failure: LoadResult

        object Empty: LoadResult
    }

    suspend fun loadMore(pageSize: Int): LoadResult {
        isLoading = true
        return try {
            val response = userService.getAccountHistory(start = offset, end = offset + pageSize)
            // The offset advances only after a response arrives, so retrying after a Failure asks
            // for the same range.
            offset += pageSize
            hasMore = response.hasMore
            isLoading = false
            // An empty page yields Empty even when hasMore is true.
            if (response.eventList.isNotEmpty()) LoadResult.Success(response.eventList, hasMore)
            else LoadResult.Empty
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            isLoading = false
            LoadResult.Failure
        }
    }
}

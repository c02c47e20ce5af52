/*
 * Holds the chat list for one chat type and exposes it as ChatState, with the refresher's
 * runningState as isLoading. loadMore appends the next page, refresh replaces the list, and
 * selectType switches the type and then refreshes; each fetch runs inside withRefreshLock.
 */
package com.dalnolix.chat.data

import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher
import com.dalnolix.home.presentation.HomeCard.ChatCard.Available.Type as ChatType
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ChatViewModel(
    private val chatService: ChatService,
    private val synchronizedRefresher: SynchronizedRefresher,
) {

    private val stateFlow = MutableStateFlow(ChatStatus(emptyList(), true))
    /**
     * This is read only when one of the combined flows emits, so a new type shows up in ChatState
     * with the next emission.
     */
    private var currentType: ChatType = ChatType.Private

    fun observeState(): Flow<ChatState> = combine(
        synchronizedRefresher.runningState, stateFlow
    ) { running, status ->
        ChatState(
            isLoading = running,
            type = currentType,
            items = status.convos,
            refreshed = status.refreshed
        )
    }

    suspend fun loadMore() {
        synchronizedRefresher.withRefreshLock {
            // Once a short page has arrived, further calls return without a request until a
            // refresh resets paging.
            if (!chatService.hasMore) return@withRefreshLock

            try {
                val additionItems = chatService.fetchConvos(false, currentType)
                stateFlow.emit(ChatStatus(stateFlow.value.convos + additionItems, false))
            } catch (error: Exception) {
                // A failed page is only logged, and the list stays as it was.
                error.rethrowIfCancellation()
                Timber.w(error, "Failed to get chat conversations")
            }
        }
    }

    suspend fun refresh() {
        synchronizedRefresher.withRefreshLock {
            val fullItems = chatService.fetchConvos(true, currentType)
            stateFlow.emit(ChatStatus(fullItems, true))
        }
    }

    suspend fun selectType(type: ChatType) {
        if (type == currentType) return

        val previousType = currentType
        // currentType is set before refresh so that the fetch uses the new tab; on failure the
        // previous type is restored.
        currentType = type

        try {
            refresh()
        } catch (error: Exception) {
            currentType = previousType
            error.rethrowIfCancellation()
            Timber.e(error, "Failed to fetch $type chat items")
        }
    }
}

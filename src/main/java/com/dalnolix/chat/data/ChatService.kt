/*
 * Fetches chat conversations page by page, along with conversation tasks, and turns the network
 * items into ChatConvo and WhatMatters values. fetchConvos keeps paging state between calls:
 * loadedCount picks the next page and hasMore tells callers whether another page may exist.
 * Switching tabs therefore needs reload set to true, or the page count carries over from the other
 * tab.
 */
package com.dalnolix.chat.data

import com.dalnolix.home.presentation.HomeCard.ChatCard.Available.Type as ChatType
import com.dalnolix.home.presentation.HomeCard.PromoCard.WhatMatters as WhatMattersTask
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

class ChatService(
    private val chatApi: ChatApi,
    private val apiConfiguration: ApiConfig,
    private val regionPathProvider: RegionCodeFlow,
) {
    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * Counts the items received since the last reset; with PAGE_SIZE 10, a count of 20 requests
     * page 3.
     */
    private var loadedCount = 0
    private var hasMoreItems = true

    val hasMore: Boolean
        get() = hasMoreItems

    suspend fun fetchConvos(
        reload: Boolean,
        chatType: ChatType,
    ): List<ChatConvo> {
        if (reload) resetPaging()

        // Private maps to the for_you tab; every other type maps to latest.
        val tab = when (chatType) {
            ChatType.Private -> "for_you"
            else -> "latest"
        }
        // Pages are 1-based and derived from the number of items loaded so far.
        val responseList = chatApi.convos(
            apiConfiguration.apiVersion,
            regionPathProvider.regionCodes(),
            page = (loadedCount / PAGE_SIZE) + 1,
            size = PAGE_SIZE,
            tab = tab,
        )
        addLoadedCount(responseList.items.size)
        return mapToConvos(responseList.items)
    }

    suspend fun fetchConvoTasks(): List<WhatMattersTask> = chatApi.convoTasks(
        apiConfiguration.apiVersion,
        regionPathProvider.regionCodes()
    ).map { convoItem ->
        WhatMattersTask(convoItem.chatUrl)
    }

    // A full page means more items may follow.
    private fun addLoadedCount(quantity: Int) {
        loadedCount += quantity
        // A short page of 7 items sets hasMoreItems to false, while loadedCount still grows to
        // include those items.
        hasMoreItems = quantity == PAGE_SIZE
    }

    private fun mapToConvos(convos: List<ChatConvoItem>): List<ChatConvo> =
        convos.map { convo ->
            ChatConvo(convo.name, convo.description, convo.imageUrl, convo.chatUrl)
        }

    private fun resetPaging() {
        loadedCount = 0
        hasMoreItems = true
    }
}

/*
 * Keeps the top conversation task in a state flow. fetchTopTask loads all tasks inside the
 * refresher's withRefreshLock and publishes the first one, or null when the list is empty.
 */
package com.dalnolix.chat.data

import com.dalnolix.home.data.widgets.widgetRefreshers.SynchronizedRefresher
import com.dalnolix.home.presentation.HomeCard.PromoCard.WhatMatters as WhatMattersTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatTaskRepository(
    private val chatService: ChatService,
    private val synchronizedRefresher: SynchronizedRefresher,
) {

    /**
     * Stays null until the first fetch completes; a failed fetch leaves the previous value in
     * place.
     */
    private val taskState = MutableStateFlow<WhatMattersTask?>(null)

    fun observeTasks(): Flow<WhatMattersTask?> = taskState.asStateFlow()

    suspend fun fetchTopTask() {
        synchronizedRefresher.withRefreshLock {
            val tasks = chatService.fetchConvoTasks()
            taskState.emit(tasks.firstOrNull())
        }
    }
}

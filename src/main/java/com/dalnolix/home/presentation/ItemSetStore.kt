package com.dalnolix.home.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ItemSetStore {
    /**
     * Written only by addItem and removeItem; items exposes the derived read-only value.
     */
    private val mutableItems = MutableStateFlow<Set<NotificationUiState>>(emptySet())
    val items: StateFlow<Set<NotificationUiState>> = mutableItems.asStateFlow()

    // The new value is computed from the current one at call time, then emitted as a separate step.
    suspend fun addItem(item: NotificationUiState) {
        mutableItems.emit(mutableItems.value + item)
    }

    suspend fun removeItem(item: NotificationUiState) {
        mutableItems.emit(mutableItems.value - item)
    }
}

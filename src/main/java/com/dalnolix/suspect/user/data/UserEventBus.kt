package com.dalnolix.suspect.user.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserEventBus {
    private val events = MutableStateFlow<UserEvent>(UserEvent.UserErrorEvent)

    fun asFlow(): Flow<UserEvent> = events.asStateFlow()

    suspend fun emitEvent(userEvent: UserEvent) {
        events.emit(userEvent)
    }
}

package com.dalnolix.suspect.user.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserEventBus {
    /**
     * Starts with UserLoadedEvent, the state of a user nobody has flagged: every other event opens
     * the suspect check on the screens that watch this bus.
     */
    private val events = MutableStateFlow<UserEvent>(UserEvent.UserLoadedEvent)

    fun asFlow(): Flow<UserEvent> = events.asStateFlow()

    suspend fun emitEvent(userEvent: UserEvent) {
        events.emit(userEvent)
    }
}

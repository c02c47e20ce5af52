package com.dalnolix.suspect.user.data

/**
 * Each event is a stateless singleton object. Compare events with == or is.
 */
sealed interface UserEvent {
    data object UserErrorEvent : UserEvent

    data object UserLoadedEvent : UserEvent

    data object UserUpdatedEvent : UserEvent

    data object UserClearedEvent : UserEvent
}

package com.dalnolix.suspect.user.data;

/**
 * Each event is a stateless singleton held in instance. Compare events with == or instanceof.
 */
public interface UserEvent {
    final class UserErrorEvent implements UserEvent {
        public static final UserErrorEvent instance = new UserErrorEvent();

        private UserErrorEvent() {
        }
    }

    final class UserLoadedEvent implements UserEvent {
        public static final UserLoadedEvent instance = new UserLoadedEvent();

        private UserLoadedEvent() {
        }
    }

    final class UserUpdatedEvent implements UserEvent {
        public static final UserUpdatedEvent instance = new UserUpdatedEvent();

        private UserUpdatedEvent() {
        }
    }
    final class UserClearedEvent implements UserEvent {
        public static final UserClearedEvent instance = new UserClearedEvent();

        private UserClearedEvent() {
        }
    }
}

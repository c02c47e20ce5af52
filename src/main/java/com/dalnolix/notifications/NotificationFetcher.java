/*
 * Declares one fetch call that takes a Kotlin Continuation and returns Object.
 */
package com.dalnolix.notifications;

import kotlin.coroutines.Continuation;

public interface NotificationFetcher {
    Object fetchNotifications(Continuation continuation);
}

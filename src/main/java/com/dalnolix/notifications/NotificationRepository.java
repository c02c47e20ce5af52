package com.dalnolix.notifications;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends; each may return the suspension marker instead of a result.
 */
public interface NotificationRepository {
    Object updateSetting(String key, boolean enabled, Continuation continuation);

    Object clearAll(Continuation continuation);

    Object findById(String id, Continuation continuation);

    Object loadAll(Continuation continuation);
}

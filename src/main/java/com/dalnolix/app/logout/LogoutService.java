package com.dalnolix.app.logout;

import kotlin.coroutines.Continuation;

public interface LogoutService {
    /**
     * Suspend function; from Java the result may be the coroutine suspension marker rather than a
     * value.
     */
    Object logout(Continuation continuation);
}

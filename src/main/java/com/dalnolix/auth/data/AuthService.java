package com.dalnolix.auth.data;

import kotlin.coroutines.Continuation;

public interface AuthService {
    /**
     * Kotlin suspend signature: the Continuation is the caller's coroutine and the result comes
     * back as Object.
     */
    Object authenticate(String str, Continuation continuation);
}

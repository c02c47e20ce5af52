/*
 * Gets the AuthHeaderInterceptor from NetworkModule2, forwarding the user agent, session checker
 * and session-token provider in the same order. checkNotNullFromProvides throws instead of
 * returning null, and OkHttpClientProvider takes an interceptor of this type.
 */
package com.dalnolix.network;

import com.dalnolix.auth.domain.SessionChecker;
import com.dalnolix.auth.domain.SessionTokenProvider;

public abstract class AuthClientProvider {
    
    public static com.dalnolix.network.AuthHeaderInterceptor provide(com.dalnolix.network.NetworkModule2 module,
            com.dalnolix.network.UserAgent userAgent, SessionChecker sessionChecker, SessionTokenProvider sessionTokenProvider) {
        return (com.dalnolix.network.AuthHeaderInterceptor) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideAuthHeaderInterceptor(userAgent, sessionChecker, sessionTokenProvider));
    }
}

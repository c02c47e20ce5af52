package com.dalnolix.network;

import okhttp3.Authenticator;

import com.dalnolix.auth.domain.TokenRefresher;
import com.dalnolix.auth.domain.UserSession;

public abstract class AuthenticatorProvider {
    
    public static okhttp3.Authenticator provide(com.dalnolix.network.NetworkModule2 module, TokenRefresher tokenRefresher,
            UserSession userSession, com.dalnolix.network.ResponseCounter responseCounter) {
        // Passes the session, token refresher and response counter to the module unchanged. The cast
        // requires an okhttp3 Authenticator back.
        return (Authenticator) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticator(userSession, tokenRefresher, responseCounter));
    }
}

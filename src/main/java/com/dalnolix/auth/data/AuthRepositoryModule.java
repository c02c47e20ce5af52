/*
 * Passes the refresh-token API, path provider and IO dispatcher to the repository factory and
 * returns the result as an AuthService; Dagger's check throws if that result is null.
 */
package com.dalnolix.auth.data;

import com.dalnolix.network.ApiPathProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class AuthRepositoryModule {
    public static AuthService stuff(RefreshTokenRepositoryFactory refreshTokenRepositoryFactory, RefreshTokenApi refreshTokenApi, ApiPathProvider pathProvider, CoroutineDispatcher ioDispatcher) {
        return (AuthService) dagger.internal.Preconditions.checkNotNullFromProvides(refreshTokenRepositoryFactory.createRepository(refreshTokenApi, pathProvider, ioDispatcher));
    }
}

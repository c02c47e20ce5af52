package com.dalnolix.auth.data;

import com.dalnolix.network.ApiPathProvider;

import u0.K_2;

public abstract class AuthRepositoryModule implements G.b_2 {
    /**
     * The AuthService is the factory's repository; the api, path provider and dispatcher are
     * handed to it directly.
     */
    public static AuthService stuff(RefreshTokenRepositoryFactory refreshTokenRepositoryFactory, RefreshTokenApi refreshTokenApi, ApiPathProvider pathProvider, K_2 ioDispatcher) {
        return (AuthService) G.e_2.f(refreshTokenRepositoryFactory.createRepository(refreshTokenApi, pathProvider, ioDispatcher));
    }
}

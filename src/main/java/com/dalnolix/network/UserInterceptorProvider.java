package com.dalnolix.network;

import com.dalnolix.suspect.user.data.UserEventBus;

import okhttp3.Interceptor;

public abstract class UserInterceptorProvider implements G.b_2 {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkProviders module, com.squareup.moshi.r_2 moshi,
            UserEventBus userEventBus) {
        // This interceptor needs the Moshi instance, so Moshi must be resolvable before it.
        return (Interceptor) G.e_2.f(module.provideUserInterceptor(moshi, userEventBus));
    }
}

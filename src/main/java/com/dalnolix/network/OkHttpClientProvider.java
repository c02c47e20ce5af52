/*
 * Builds the main OkHttpClient by forwarding every argument to NetworkModule2 in parameter order:
 * the auth header interceptor, two interceptors, the cache, NetworkModule configuration, the
 * authenticator and a third interceptor. The three Interceptor parameters share one type, so only
 * position distinguishes them, and a null client throws.
 */
package com.dalnolix.network;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider {
    
    public static okhttp3.OkHttpClient provide(com.dalnolix.network.NetworkModule2 module,
            com.dalnolix.network.AuthHeaderInterceptor authHeaderInterceptor, Interceptor interceptor,
            Interceptor interceptor1, Cache cache, com.dalnolix.network.NetworkModule networkModule,
            Authenticator authenticator, Interceptor interceptor2) {
        return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(authHeaderInterceptor, interceptor, interceptor1, cache,
                networkModule, authenticator, interceptor2));
    }
}

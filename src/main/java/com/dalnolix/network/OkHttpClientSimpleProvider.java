/*
 * Builds a basic OkHttpClient from one interceptor and the NetworkModule configuration, with no
 * cache or authenticator argument; a null result throws.
 */
package com.dalnolix.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientSimpleProvider {
    
    public static okhttp3.OkHttpClient provide(com.dalnolix.network.NetworkModule2 module, Interceptor interceptor,
            com.dalnolix.network.NetworkModule networkModule) {
        return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBasicOkHttpClient(interceptor, networkModule));
    }
}

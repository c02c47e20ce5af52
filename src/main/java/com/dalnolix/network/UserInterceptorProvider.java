/*
 * Gets an interceptor from NetworkModule2.provideSuspectInterceptor using Moshi and the
 * UserEventBus, returned as a plain OkHttp Interceptor; a null module result throws.
 */
package com.dalnolix.network;

import com.dalnolix.suspect.user.data.UserEventBus;

import okhttp3.Interceptor;

public abstract class UserInterceptorProvider {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkModule2 module, com.squareup.moshi.Moshi moshi,
            UserEventBus userEventBus) {
        return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSuspectInterceptor(moshi, userEventBus));
    }
}

/*
 * Supplies NetworkModule2's HTTP logging interceptor as a plain OkHttp Interceptor, throwing if
 * the module returns null.
 */
package com.dalnolix.network;

import okhttp3.Interceptor;

public abstract class InterceptorProvider {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkModule2 module) {
        return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHttpLoggingInterceptor());
    }
}

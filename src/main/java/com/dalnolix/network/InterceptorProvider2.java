/*
 * Supplies the timeout interceptor from NetworkModule2 as an OkHttp Interceptor; a null return
 * from the module makes checkNotNullFromProvides throw.
 */
package com.dalnolix.network;

import okhttp3.Interceptor;

public abstract class InterceptorProvider2 {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkModule2 module) {
        // Same as InterceptorProvider, but calls provideTimeoutInterceptor instead.
        return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTimeoutInterceptor());
    }
}

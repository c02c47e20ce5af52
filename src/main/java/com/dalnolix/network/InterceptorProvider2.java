package com.dalnolix.network;

import okhttp3.Interceptor;

public abstract class InterceptorProvider2 {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkProviders module) {
        // Same as InterceptorProvider, but calls provideSecondInterceptor instead.
        return (Interceptor) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSecondInterceptor());
    }
}

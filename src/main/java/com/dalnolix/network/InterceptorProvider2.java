package com.dalnolix.network;

import okhttp3.Interceptor;

public abstract class InterceptorProvider2 implements G.b_2 {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkProviders module) {
        // Same as InterceptorProvider, but calls provideSecondInterceptor instead.
        return (Interceptor) G.e_2.f(module.provideSecondInterceptor());
    }
}

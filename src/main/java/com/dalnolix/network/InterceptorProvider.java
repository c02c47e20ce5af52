package com.dalnolix.network;

import okhttp3.Interceptor;

public abstract class InterceptorProvider implements G.b_2 {
    
    public static okhttp3.Interceptor provide(com.dalnolix.network.NetworkProviders module) {
        // The cast throws ClassCastException if the module returns another type.
        return (Interceptor) G.e_2.f(module.provideInterceptor());
    }
}

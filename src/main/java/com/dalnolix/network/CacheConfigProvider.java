package com.dalnolix.network;

public abstract class CacheConfigProvider implements G.b_2 {
    
    public static com.dalnolix.network.NetworkModule provide(com.dalnolix.network.NetworkProviders module) {
        // The cast throws ClassCastException if the module returns another type.
        return (com.dalnolix.network.NetworkModule) G.e_2.f(module.provideNetworkModule());
    }
}

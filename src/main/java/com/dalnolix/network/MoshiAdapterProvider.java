package com.dalnolix.network;

public abstract class MoshiAdapterProvider implements G.b_2 {
    
    public static com.squareup.moshi.h_2.d provide(com.dalnolix.network.NetworkProviders module) {
        // The cast throws ClassCastException if the module returns another type.
        return (com.squareup.moshi.h_2.d) G.e_2.f(module.provideAdapterFactory());
    }
}

package com.dalnolix.network;

public abstract class MoshiAdapterProvider2 implements G.b_2 {
    
    public static com.squareup.moshi.h_2.d provide(com.dalnolix.network.NetworkProviders module) {
        // Same as MoshiAdapterProvider, but calls provideSecondAdapterFactory instead.
        return (com.squareup.moshi.h_2.d) G.e_2.f(module.provideSecondAdapterFactory());
    }
}

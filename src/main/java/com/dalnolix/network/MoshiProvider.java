package com.dalnolix.network;

import com.dalnolix.network.adapters.InputTypeAdapter;

public abstract class MoshiProvider implements G.b_2 {
    
    public static com.squareup.moshi.r_2 provide(com.dalnolix.network.NetworkProviders module,
            com.squareup.moshi.h_2.d adapterFactory, com.squareup.moshi.h_2.d secondAdapterFactory,
            InputTypeAdapter adapter) {
        // Both adapter factories share one type, so swapping them still compiles but changes which
        // one the module gets.
        return (com.squareup.moshi.r_2) G.e_2.f(module.provideMoshi(adapterFactory, secondAdapterFactory, adapter));
    }
}

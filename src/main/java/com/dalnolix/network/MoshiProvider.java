/*
 * Builds the Moshi instance through NetworkModule2 from two JsonAdapter.Factory arguments and an
 * InputTypeAdapter, passed in parameter order. Both factory parameters share a type, so only their
 * position sets which is which.
 */
package com.dalnolix.network;

import com.dalnolix.network.adapters.InputTypeAdapter;

public abstract class MoshiProvider {
    
    public static com.squareup.moshi.Moshi provide(com.dalnolix.network.NetworkModule2 module,
            com.squareup.moshi.JsonAdapter.Factory adapterFactory, com.squareup.moshi.JsonAdapter.Factory secondAdapterFactory,
            InputTypeAdapter adapter) {
        return (com.squareup.moshi.Moshi) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMoshi(adapterFactory, secondAdapterFactory, adapter));
    }
}

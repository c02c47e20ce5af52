/*
 * Returns NetworkModule2's registration-flow response adapter factory, which has the same
 * JsonAdapter.Factory type as MoshiAdapterProvider's result; a null result throws.
 */
package com.dalnolix.network;

public abstract class MoshiAdapterProvider2 {
    
    public static com.squareup.moshi.JsonAdapter.Factory provide(com.dalnolix.network.NetworkModule2 module) {
        // Same as MoshiAdapterProvider, but calls provideRegistrationFlowResponseAdapterFactory instead.
        return (com.squareup.moshi.JsonAdapter.Factory) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRegistrationFlowResponseAdapterFactory());
    }
}

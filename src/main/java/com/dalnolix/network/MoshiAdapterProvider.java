/*
 * Returns the registration-flow Moshi adapter factory built by NetworkModule2, throwing when the
 * module returns null.
 */
package com.dalnolix.network;

public abstract class MoshiAdapterProvider {
    
    public static com.squareup.moshi.JsonAdapter.Factory provide(com.dalnolix.network.NetworkModule2 module) {
        return (com.squareup.moshi.JsonAdapter.Factory) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRegistrationFlowAdapterFactory());
    }
}

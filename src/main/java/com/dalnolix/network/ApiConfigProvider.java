/*
 * Static factory that takes the ApiConfig from NetworkModule2; checkNotNullFromProvides throws if
 * the module returns null.
 */
package com.dalnolix.network;

public abstract class ApiConfigProvider {
    
    public static com.dalnolix.network.ApiConfig provide(com.dalnolix.network.NetworkModule2 module) {
        return (com.dalnolix.network.ApiConfig) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiConfiguration());
    }
}

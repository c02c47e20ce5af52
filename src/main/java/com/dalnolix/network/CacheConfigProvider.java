/*
 * Returns NetworkModule2's HTTP client configuration, typed as the NetworkModule singleton class;
 * a null result throws.
 */
package com.dalnolix.network;

public abstract class CacheConfigProvider {
    
    public static com.dalnolix.network.NetworkModule provide(com.dalnolix.network.NetworkModule2 module) {
        return (com.dalnolix.network.NetworkModule) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHttpClientConfig());
    }
}

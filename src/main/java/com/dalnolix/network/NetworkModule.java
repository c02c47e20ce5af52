/*
 * Stateless singleton reachable only through INSTANCE, which other providers pass around as
 * configuration.
 */
package com.dalnolix.network;

public final class NetworkModule {
    public static final com.dalnolix.network.NetworkModule INSTANCE = new NetworkModule();
    
    private NetworkModule() {
        super();
    }
}

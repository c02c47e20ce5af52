package com.dalnolix.network;

public abstract class ApiConfigProvider implements G.b_2 {
    
    public static com.dalnolix.network.ApiConfig provide(com.dalnolix.network.NetworkProviders module) {
        // The cast throws ClassCastException if the module returns another type.
        return (com.dalnolix.network.ApiConfig) G.e_2.f(module.provideApiConfig());
    }
}

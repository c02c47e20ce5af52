package com.dalnolix.network;

import com.dalnolix.app.AppConfig;
import com.dalnolix.app.UserAgentProvider;

public abstract class AppProvider implements G.b_2 {
    
    public static com.dalnolix.network.UserAgent provide(com.dalnolix.network.NetworkProviders module, AppConfig appConfig,
            UserAgentProvider userAgentProvider) {
        // Builds the UserAgent from app config and the agent provider, passed through unchanged.
        return (com.dalnolix.network.UserAgent) G.e_2.f(module.provideUserAgent(appConfig, userAgentProvider));
    }
}

/*
 * Builds the UserAgent by passing the user-agent provider and the app config to NetworkModule2,
 * which takes them in the opposite order from this method's parameters; a null result throws.
 */
package com.dalnolix.network;

import com.dalnolix.app.AppConfig;
import com.dalnolix.app.UserAgentProvider;

public abstract class AppProvider {
    
    public static com.dalnolix.network.UserAgent provide(com.dalnolix.network.NetworkModule2 module, AppConfig appConfig,
            UserAgentProvider userAgentProvider) {
        return (com.dalnolix.network.UserAgent) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAgentProvider(userAgentProvider, appConfig));
    }
}

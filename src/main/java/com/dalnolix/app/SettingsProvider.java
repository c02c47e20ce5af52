/*
 * Supplies UserAgentProvider from AppModule.provideClockHelper and rejects a null result before
 * the cast.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;

public abstract class SettingsProvider {
    public static UserAgentProvider provideSettings(AppModule appModule) {
        return (UserAgentProvider) Preconditions.checkNotNullFromProvides(appModule.provideClockHelper());
    }
}

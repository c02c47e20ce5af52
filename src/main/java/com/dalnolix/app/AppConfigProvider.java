package com.dalnolix.app;

import dagger.internal.Preconditions;

/**
 * Supplies AppConfig from AppModule.provideBuildConfig and rejects a null result before the cast.
 */
public abstract class AppConfigProvider {
    public static AppConfig provideAppConfig(AppModule appModule) {
        return (AppConfig) Preconditions.checkNotNullFromProvides(appModule.provideBuildConfig());
    }
}

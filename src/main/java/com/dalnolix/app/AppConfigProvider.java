package com.dalnolix.app;

public abstract class AppConfigProvider implements G.b_2 {
    /**
     * Build configuration from AppModule, exposed as AppConfig.
     */
    public static AppConfig provideAppConfig(AppModule appModule) {
        return (AppConfig) G.e_2.f(appModule.provideBuildConfig());
    }
}

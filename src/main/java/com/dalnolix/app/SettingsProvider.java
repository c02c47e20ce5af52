package com.dalnolix.app;

public abstract class SettingsProvider implements G.b_2 {
    public static UserAgentProvider provideSettings(AppModule appModule) {
        // Returns the result of AppModule.provideClockHelper, cast to UserAgentProvider.
        return (UserAgentProvider) G.e_2.f(appModule.provideClockHelper());
    }
}

package com.dalnolix.app;

public abstract class RemoteConfigProvider implements G.b_2 {
    /**
     * Remote config instance built by AppModule from the firebase argument.
     */
    public static com.google.firebase.remoteconfig.g_2 provideRemoteConfig(AppModule appModule, com.google.firebase.d firebase) {
        return (com.google.firebase.remoteconfig.g_2) G.e_2.f(appModule.provideRemoteConfig(firebase));
    }
}

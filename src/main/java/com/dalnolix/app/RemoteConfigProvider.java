/*
 * Supplies FirebaseRemoteConfig from AppModule.provideRemoteConfig for the given FirebaseApp;
 * checkNotNullFromProvides rejects a null result before the cast.
 */
package com.dalnolix.app;

import dagger.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class RemoteConfigProvider {
    public static FirebaseRemoteConfig provideRemoteConfig(AppModule appModule, FirebaseApp firebase) {
        return (FirebaseRemoteConfig) Preconditions.checkNotNullFromProvides(appModule.provideRemoteConfig(firebase));
    }
}

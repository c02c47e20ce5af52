package com.dalnolix.auth.data;

import retrofit2.Retrofit;

public abstract class AuthModule {
    /**
     * Returns the refresh-token API created from the given Retrofit, null-checked and cast.
     */
    public static RefreshTokenApi provideAuthListener(Retrofit retrofit) {
        return (RefreshTokenApi) dagger.internal.Preconditions.checkNotNullFromProvides(RefreshTokenApiProvider.INSTANCE.createRefreshTokenApi(retrofit));
    }
}

package com.dalnolix.user.data;

import retrofit2.Retrofit;

public abstract class UserDataStoreModule {
    /**
     * Builds UserApi from the given Retrofit instance. The factory result is null-checked and
     * cast to UserApi.
     */
    public static UserApi provideUserDataStore(Retrofit retrofit) {
        return (UserApi) dagger.internal.Preconditions.checkNotNullFromProvides(UserApiFactory.INSTANCE.createUserApi(retrofit));
    }
}

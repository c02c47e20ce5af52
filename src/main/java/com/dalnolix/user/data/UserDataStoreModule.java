package com.dalnolix.user.data;

import K0.x_2;

public abstract class UserDataStoreModule implements G.b_2 {
    /**
     * Builds UserApi from the given x_2 instance. The factory result passes through G.e_2.f and is
     * cast to UserApi.
     */
    public static UserApi provideUserDataStore(x_2 retrofit) {
        return (UserApi) G.e_2.f(UserApiFactory.INSTANCE.createUserApi(retrofit));
    }
}

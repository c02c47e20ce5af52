package com.dalnolix.auth.data;

import K0.x_2;

public abstract class AuthModule implements G.b_2 {
    /**
     * Returns the refresh-token API created from the given x_2, passed through G.e_2.f and cast.
     */
    public static RefreshTokenApi provideAuthListener(x_2 retrofit) {
        return (RefreshTokenApi) G.e_2.f(RefreshTokenApiProvider.INSTANCE.createRefreshTokenApi(retrofit));
    }
}

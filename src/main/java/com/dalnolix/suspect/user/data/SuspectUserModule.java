package com.dalnolix.suspect.user.data;

import K0.x_2;

public abstract class SuspectUserModule implements G.b_2 {
    /**
     * This builds the SuspectApi from the given retrofit through SuspectApiFactory and casts the
     * result.
     */
    public static SuspectApi createUserComponent(x_2 retrofit) {
        return (SuspectApi) G.e_2.f(SuspectApiFactory.INSTANCE.createApi(retrofit));
    }
}

package com.dalnolix.plus.data;

import K0.x_2;

public abstract class PlusDaoProvider implements G.b_2 {
    /**
     * Returns the api built from the given retrofit, passed through G.e_2.f.
     */
    public static DalnoLixPlusApi provideDao(x_2 retrofit) {
        return (DalnoLixPlusApi) G.e_2.f(DalnoLixPlusApiProvider.INSTANCE.provideDalnoLixPlusApi(retrofit));
    }
}

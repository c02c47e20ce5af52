package com.dalnolix.plus.data;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class PlusDaoProvider {
    /**
     * Returns the api built from the given retrofit, passed through checkNotNullFromProvides.
     */
    public static DalnoLixPlusApi provideDao(Retrofit retrofit) {
        return (DalnoLixPlusApi) Preconditions.checkNotNullFromProvides(DalnoLixPlusApiProvider.INSTANCE.provideDalnoLixPlusApi(retrofit));
    }
}

/*
 * Provides a SuspectApi built from Retrofit and fails if the factory returns null.
 */
package com.dalnolix.suspect.user.data;

public abstract class SuspectUserModule {
    public static SuspectApi createUserComponent(retrofit2.Retrofit retrofit) {
        return (SuspectApi) dagger.internal.Preconditions.checkNotNullFromProvides(SuspectApiFactory.INSTANCE.createApi(retrofit));
    }
}

/*
 * Creates the AuthApi from the given Retrofit through ApiServiceFactory.INSTANCE.createService and
 * rejects a null result.
 */
package com.dalnolix.onboarding;

import com.dalnolix.onboarding.data.AuthApi;

public abstract class OnboardingDataProvider {
    public static AuthApi provideDataSource(retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createService(retrofit));
    }
}

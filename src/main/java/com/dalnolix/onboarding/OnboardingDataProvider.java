package com.dalnolix.onboarding;

import G.b_2;
import G.e_2;

import K0.x_2;

import com.dalnolix.onboarding.data.AuthApi;

public abstract class OnboardingDataProvider implements b_2 {
    /**
     * Creates the AuthApi service from the given retrofit instance via ApiServiceFactory.
     */
    public static AuthApi provideDataSource(x_2 retrofit) {
        return e_2.f(ApiServiceFactory.INSTANCE.createService(retrofit));
    }
}

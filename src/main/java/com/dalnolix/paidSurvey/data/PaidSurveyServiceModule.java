package com.dalnolix.paidSurvey.data;

import com.dalnolix.network.ApiPathProvider;

import u0.K_2;

public abstract class PaidSurveyServiceModule implements G.b_2 {
    public static PaidSurveyFetcher provideService(PaidSurveyApi paidSurveyApi, ApiPathProvider apiPathProvider, K_2 ioDispatcher) {
        // Passes the API, path provider and ioDispatcher unchanged to PaidSurveyModule.instance.
        return (PaidSurveyFetcher) G.e_2.f(PaidSurveyModule.instance.providePaidSurveyService(paidSurveyApi, apiPathProvider, ioDispatcher));
    }
}

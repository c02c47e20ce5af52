package com.dalnolix.paidSurvey.data;

import com.dalnolix.paidSurvey.domain.SurveyGateway;

import u0.K_2;

public abstract class PaidSurveyUseCaseModule implements G.b_2 {
    public static SurveyGateway provideUseCase(PaidSurveyFetcher paidSurveyFetcher, PaidSurveyDao paidSurveyDao, K_2 ioDispatcher) {
        // Passes the fetcher, DAO and ioDispatcher unchanged to PaidSurveyModule.instance.
        return (SurveyGateway) G.e_2.f(PaidSurveyModule.instance.providePaidSurveyRepository(paidSurveyFetcher, paidSurveyDao, ioDispatcher));
    }
}

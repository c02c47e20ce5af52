/*
 * Provider for the SurveyGateway, built by PaidSurveyModule from the fetcher, the DAO and the IO
 * dispatcher; checkNotNullFromProvides turns a null result into an exception.
 */
package com.dalnolix.paidSurvey.data;

import com.dalnolix.paidSurvey.domain.SurveyGateway;

public abstract class PaidSurveyUseCaseModule {
    public static SurveyGateway provideUseCase(PaidSurveyFetcher paidSurveyFetcher, PaidSurveyDao paidSurveyDao, kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        // Passes the fetcher, DAO and ioDispatcher unchanged to PaidSurveyModule.INSTANCE.
        return (SurveyGateway) dagger.internal.Preconditions.checkNotNullFromProvides(PaidSurveyModule.INSTANCE.providePaidSurveyRepository(paidSurveyFetcher, paidSurveyDao, ioDispatcher));
    }
}

/*
 * Provider for the PaidSurveyFetcher, built by PaidSurveyModule from the API, an ApiPathProvider
 * and the IO dispatcher; checkNotNullFromProvides turns a null result into an exception.
 */
package com.dalnolix.paidSurvey.data;

import com.dalnolix.network.ApiPathProvider;

public abstract class PaidSurveyServiceModule {
    public static PaidSurveyFetcher provideService(PaidSurveyApi paidSurveyApi, ApiPathProvider apiPathProvider, kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        // Passes the API, path provider and ioDispatcher unchanged to PaidSurveyModule.INSTANCE.
        return (PaidSurveyFetcher) dagger.internal.Preconditions.checkNotNullFromProvides(PaidSurveyModule.INSTANCE.providePaidSurveyService(paidSurveyApi, apiPathProvider, ioDispatcher));
    }
}

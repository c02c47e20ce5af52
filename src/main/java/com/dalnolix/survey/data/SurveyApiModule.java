/*
 * Provides a SurveyApi by passing SurveyApi2, the API path provider, API config, region code flow
 * and an IO coroutine dispatcher to SurveyModule.provideSurveyRemoteDataSource; a null result
 * fails Dagger's not-null check.
 */
package com.dalnolix.survey.data;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

public abstract class SurveyApiModule {

    public static SurveyApi provideSurveyApi(SurveyApi2 surveyApi2, ApiPathProvider apiPathProvider, ApiConfig apiConfig, RegionCodeFlow regionCodeFlow, kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SurveyModule.INSTANCE.provideSurveyRemoteDataSource(surveyApi2, apiPathProvider, apiConfig, regionCodeFlow, ioDispatcher));
    }
}

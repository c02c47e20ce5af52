package com.dalnolix.survey.data;

import G.b_2;
import G.e_2;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.ApiPathProvider;
import com.dalnolix.network.RegionCodeFlow;

public abstract class SurveyApiModule implements b_2 {

    /**
     * Builds SurveyApi from provideSurveyRemoteDataSource and forwards all five dependencies
     * unchanged, including ioDispatcher.
     */
    public static SurveyApi provideSurveyApi(SurveyApi2 surveyApi2, ApiPathProvider apiPathProvider, ApiConfig apiConfig, RegionCodeFlow regionCodeFlow, u0.K_2 ioDispatcher) {
        return e_2.f(SurveyModule.instance.provideSurveyRemoteDataSource(surveyApi2, apiPathProvider, apiConfig, regionCodeFlow, ioDispatcher));
    }
}

package com.dalnolix.daily.data;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;

public abstract class DailyRemoteModule implements G.b_2 {
    /**
     * The region flow and config are passed through to provideDailySurveyService together with the
     * api.
     */
    public static DailyDataSource provideDailyDataSource(DailySurveyApi api, ApiConfig config, RegionCodeFlow region) {
        return (DailyDataSource) G.e_2.f(DailyDataModule.instance.provideDailySurveyService(api, config, region));
    }
}

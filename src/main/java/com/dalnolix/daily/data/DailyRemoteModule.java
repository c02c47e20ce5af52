/*
 * Builds the daily data source by passing the survey API, API config and region flow to
 * DailyDataModule; Dagger's null check rejects a null result.
 */
package com.dalnolix.daily.data;

import com.dalnolix.network.ApiConfig;
import com.dalnolix.network.RegionCodeFlow;

public abstract class DailyRemoteModule {
    public static DailyDataSource provideDailyDataSource(DailySurveyApi api, ApiConfig config, RegionCodeFlow region) {
        return (DailyDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(DailyDataModule.INSTANCE.provideDailySurveyService(api, config, region));
    }
}

/*
 * Assembles the daily results repository from the remote data source, status DAO, survey
 * repository, live-only configuration use case and status mapper by delegating to DailyDataModule;
 * checkNotNullFromProvides throws if that returns null.
 */
package com.dalnolix.daily.data;

import com.dalnolix.daily.domain.DailyResultsRepository;
import com.dalnolix.survey.domain.SurveyRepository;

public abstract class DailyResultsModule {
    public static DailyResultsRepository provideDailyResults(DailyDataSource dataSource, DailySurveyStatusDao statusDao, SurveyRepository surveyRepository, GetLiveOnlyConfigurationUseCase getLiveOnlyConfigurationUseCase, DailyStatusMapper mapper) {
        return (DailyResultsRepository) dagger.internal.Preconditions.checkNotNullFromProvides(DailyDataModule.INSTANCE.provideRepository(dataSource, statusDao, surveyRepository, getLiveOnlyConfigurationUseCase, mapper));
    }
}

/*
 * Builds the daily-survey data layer by hand. The DAOs come from YGDatabase, and the network
 * source wraps the Retrofit API with the API config and region flow. The two repositories are then
 * built on top of these. A DailyDataSource must exist before either repository, because
 * provideRepository and provideDailyUseCase both take it.
 */
package com.dalnolix.daily.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.daily.domain.DailyResultsRepository
import com.dalnolix.daily.domain.DailyResultsSource
import com.dalnolix.daily.domain.SurveyResultsRepository
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.survey.domain.SurveyRepository
import kotlinx.coroutines.CoroutineDispatcher

object DailyDataModule {

    fun provideStatusDao(
        database: YGDatabase
    ): DailySurveyStatusDao {
        return database.dailyDao()
    }

    /**
     * Returns the status repository, which refreshes over the network, saves the survey through
     * SurveyRepository, and keeps the status row through the status DAO.
     */
    fun provideRepository(
        dailySurveyService: DailyDataSource,
        dailySurveyStatusDao: DailySurveyStatusDao,
        surveyRepository: SurveyRepository,
        getLiveOnlyConfigurationUseCase: GetLiveOnlyConfigurationUseCase,
        mapper: DailyStatusMapper
    ): DailyResultsRepository {
        return DailySurveyRepositoryImpl(
            dailySurveyService,
            dailySurveyStatusDao,
            surveyRepository,
            getLiveOnlyConfigurationUseCase,
            mapper
        )
    }

    fun provideResultsDao(
        database: YGDatabase
    ): DailyResultsDao {
        return database.dailyWeightedResultsDao()
    }

    /**
     * The region flow is handed to DailyRepositoryImpl, which combines it with the API config to
     * fill the version and region path segments of each request.
     */
    fun provideDailySurveyService(
        api: DailySurveyApi,
        apiConfiguration: ApiConfig,
        regionPathProvider: RegionCodeFlow
    ): DailyDataSource {
        return DailyRepositoryImpl(
            api,
            apiConfiguration,
            regionPathProvider
        )
    }

    /**
     * Returns a SurveyResultsRepository typed as DailyResultsSource. It is built from the network
     * source, the results DAO and the given dispatcher.
     */
    fun provideDailyUseCase(
        dailySurveyService: DailyDataSource,
        dao: DailyResultsDao,
        ioDispatcher: CoroutineDispatcher
    ): DailyResultsSource {
        return SurveyResultsRepository(
            dailySurveyService,
            dao,
            ioDispatcher
        )
    }
}

/*
 * Factory functions that wire the survey data layer. The DAO comes from the app database. The
 * repository is built on that DAO, a daily data source and an Rx scheduler. The remote API is
 * built on a coroutine dispatcher. Each call creates a new instance, and nothing here is cached.
 */
package com.dalnolix.survey.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.daily.data.DailyDataSource
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.question.attitude.presentation.ProcessingQueue
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

object SurveyModule {

    fun createAttitudePresenter() = ProcessingQueue()

    fun provideSurveyRepository(
        surveyDao: SurveyDao,
        dailySurveyService: DailyDataSource,
        ioScheduler: Scheduler,
    ): SurveyRepository = SurveyRepositoryImpl(surveyDao, dailySurveyService, ioScheduler)

    fun provideSurveyRemoteDataSource(
        api: SurveyApi2,
        apiPaths: ApiPathProvider,
        apiConfiguration: ApiConfig,
        regionPathProvider: RegionCodeFlow,
        ioDispatcher: CoroutineDispatcher,
    ): SurveyApi {
        // The constructor takes the region flow and config before the paths, an order that differs
        // from this function's parameters.
        return SurveyApiRepository(api, regionPathProvider, apiConfiguration, apiPaths, ioDispatcher)
    }

    fun provideSurveyDao(database: YGDatabase): SurveyDao = database.surveyDao()
}

/*
 * Wires up the paid survey data layer. The DAO comes from the app database. The fetcher wraps the
 * Retrofit API with region paths and an IO dispatcher. The repository joins the fetcher and the
 * DAO so that network results are cached in Room.
 */
package com.dalnolix.paidSurvey.data

import com.dalnolix.app.data.YGDatabase
import com.dalnolix.network.ApiPathProvider
import com.dalnolix.paidSurvey.domain.SurveyGateway
import kotlinx.coroutines.CoroutineDispatcher

object PaidSurveyModule {
    fun providePaidSurveyDao(database: YGDatabase): PaidSurveyDao = database.paidSurveyDao()

    fun providePaidSurveyService(
        api: PaidSurveyApi,
        apiPaths: ApiPathProvider,
        ioDispatcher: CoroutineDispatcher,
    ): PaidSurveyFetcher =
        PaidSurveyServiceImpl(api, apiPaths, ioDispatcher)

    fun providePaidSurveyRepository(
        service: PaidSurveyFetcher,
        dao: PaidSurveyDao,
        ioDispatcher: CoroutineDispatcher,
    ): SurveyGateway = PaidSurveyRepositoryImpl(service, dao)
}

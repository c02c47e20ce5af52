package com.dalnolix.daily.data

import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow

/**
 * Every request reads the API version and region codes at call time, so a change to either applies
 * from the next call on.
 */
class DailyRepositoryImpl(
  private val api: DailySurveyApi,
  private val apiConfiguration: ApiConfig,
  private val regionPathProvider: RegionCodeFlow
) : DailyDataSource {

  /**
   * forceRefresh is passed through unchanged as the server's forceDuJour flag.
   */
  override suspend fun refresh(forceRefresh: Boolean): Result<Unit> =
    api.fetchDuJourStatus(
      apiVersion = apiConfiguration.apiVersion,
      regionCode = regionPathProvider.regionCodes(),
      forceDuJour = forceRefresh
    )

  override suspend fun fetchSurvey(surveyUuid: String): Result<Unit> =
    api.fetchProgress(
      apiVersion = apiConfiguration.apiVersion,
      regionCode = regionPathProvider.regionCodes(),
      surveyUuid = surveyUuid
    )

  override suspend fun fetchResults(surveyUuid: String): Result<Any> {
    return api.fetchResults(
      apiVersion = apiConfiguration.apiVersion,
      regionCode = regionPathProvider.regionCodes(),
      surveyUuid = surveyUuid
    )
  }
}

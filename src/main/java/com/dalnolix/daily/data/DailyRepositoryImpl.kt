/*
 * Forwards each DailyDataSource request to DailySurveyApi, adding the configured API version and
 * region codes read again on every call. Responses come back unchanged, and any API failure
 * reaches the caller because nothing here catches it.
 */
package com.dalnolix.daily.data

import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import com.dalnolix.network.ApiConfig
import com.dalnolix.network.RegionCodeFlow
import com.dalnolix.survey.data.DailySurveyStatusResponse
import com.dalnolix.survey.data.SurveyResponse

class DailyRepositoryImpl(
  private val api: DailySurveyApi,
  private val apiConfiguration: ApiConfig,
  private val regionPathProvider: RegionCodeFlow
) : DailyDataSource {

  /**
   * liveOnly is sent as the server's live_now_only flag.
   */
  override suspend fun refresh(liveOnly: Boolean): DailySurveyStatusResponse =
    api.fetchDuJourStatus(
      apiVersion = apiConfiguration.apiVersion,
      region = regionPathProvider.regionCodes(),
      liveOnly = liveOnly
    )

  override suspend fun fetchSurvey(surveyUuid: String): SurveyResponse =
    api.fetchProgress(
      apiVersion = apiConfiguration.apiVersion,
      region = regionPathProvider.regionCodes(),
      uuid = surveyUuid
    )

  /**
   * The weighted results are returned as received and are not written to any local store here.
   */
  override suspend fun fetchResults(surveyUuid: String): DailyWeightedResultsEntity {
    return api.fetchResults(
      apiVersion = apiConfiguration.apiVersion,
      region = regionPathProvider.regionCodes(),
      uuid = surveyUuid
    )
  }
}

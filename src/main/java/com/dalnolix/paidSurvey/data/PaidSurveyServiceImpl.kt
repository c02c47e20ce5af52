/*
 * Fetches available paid surveys on the IO dispatcher. On every call it reads the API version and
 * region from ApiPathProvider, then passes both to the API as path parameters.
 */
package com.dalnolix.paidSurvey.data

import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PaidSurveyServiceImpl(
  private val api: PaidSurveyApi,
  private val apiPaths: ApiPathProvider,
  private val ioDispatcher: CoroutineDispatcher,
) : PaidSurveyFetcher {
  override suspend fun fetch(): PaidSurveyResponse = withContext(ioDispatcher) {
      val apiPath = apiPaths.getRegionApiPath()
      api.getAvailableSurveys(apiPath.version, apiPath.region)
  }
}

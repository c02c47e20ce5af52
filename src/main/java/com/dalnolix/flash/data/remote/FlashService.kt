/*
 * Wraps FlashSurveyApi so callers pass only survey data. Each call first asks ApiPathProvider for
 * the region path and fills the version and region segments from it.
 */
package com.dalnolix.flash.data.remote

import com.dalnolix.network.ApiPathProvider

class FlashService(
    private val flashApi: FlashSurveyApi,
    private val apiPaths: ApiPathProvider
) {
    suspend fun fetchSurveys(): List<FlashSurveyResponse> {
        val apiPath = apiPaths.getRegionApiPath()
        return flashApi.getFlashSurveys(apiPath.version, apiPath.region)
    }

    suspend fun sendAnswers(offerId: String, syncScreenId: String, answers: Set<AnswerBody>): SendAnswersResponse {
        val apiPath = apiPaths.getRegionApiPath()
        // This path segment takes the endpoint version (ApiPathProvider.region holds versionTwo).
        val endpointVersion = apiPaths.region
        // The Set becomes the list sent as the request body, so duplicate answers never reach the
        // request.
        return flashApi.sendAnswers(
            apiPath.version,
            apiPath.region,
            offerId,
            syncScreenId,
            answers.toList(),
            endpointVersion
        )
    }
}

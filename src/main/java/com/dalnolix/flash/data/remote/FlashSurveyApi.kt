package com.dalnolix.flash.data.remote

import O0.a_2
import O0.f_2
import O0.o_2
import O0.s_2

interface FlashSurveyApi {
    @f_2("pubapis/{api_version}/{region}/users/flash-surveys/")
    suspend fun getFlashSurveys(
        @s_2("api_version") apiVersion: String,
        @s_2("region") region: String
    ): List<FlashSurveyResponse>

    /**
     * endpointVersion comes after body in the parameter list but fills the last path segment. The
     * brace names must match the strings in the parameter annotations.
     */
    @o_2("pubapis/{api_version}/{region}/direct/panelist/offer/{offerId}/sync/{syncScreenId}/{endpointVersion}")
    suspend fun sendAnswers(
        @s_2("api_version") version: String,
        @s_2("region") region: String,
        @s_2("offerId") offerId: String,
        @s_2("syncScreenId") syncScreenId: String,
        @a_2 body: List<AnswerBody>,
        @s_2("endpointVersion") endpointVersion: String
    ): SendAnswersResponse
}

/*
 * Retrofit endpoints for the human check: one fetches the question and one posts an answer, both
 * filling the API version and region into the path.
 */
package com.dalnolix.suspect.user.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface SuspectApi {
    /**
     * There is no return body, so success only means the call did not throw; Retrofit raises
     * HttpException for error statuses.
     */
    @POST("pubapis/{api_version}/{region}/auth/human_check/verify/")
    suspend fun verifyAnswer(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Body answerRequest: SuspectCheckAnswerRequest,
    )

    @GET("pubapis/{api_version}/{region}/auth/human_check/question/")
    suspend fun fetchQuestion(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
    ): SuspectCheckQuestionResponse
}

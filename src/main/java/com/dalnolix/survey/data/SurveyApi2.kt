/*
 * Declares the Retrofit HTTP endpoints for survey questions: paged suggestion lookups and answer
 * submission. Every path starts with pubapis, then the API version and region, then the survey and
 * question UUIDs, all filled in from @Path arguments. Calls ending in Rx return an RxJava Single
 * that sends the request when subscribed. The other calls are suspend functions that return the
 * parsed body.
 */
package com.dalnolix.survey.data

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.dalnolix.entity.data.EntityResponse

/**
 * Retrofit.create implements this interface at runtime. The paths have no leading slash, so they
 * resolve against the Retrofit base URL.
 */
interface SurveyApi2 {
    /**
     * Pages through suggestions by offset and limit. A null term leaves the term query parameter
     * out of the request.
     */
    @GET("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/questions/")
    fun getQuestionSuggestionsRx(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("term") term: String?,
    ): Single<List<DescriptorResponse>>

    /**
     * Uses the same URL and parameters as getQuestionSuggestionsRx, but suspends and parses the
     * body as EntityResponse items instead of DescriptorResponse.
     */
    @GET("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/questions/")
    suspend fun getQuestionSuggestions(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("term") term: String?,
    ): List<EntityResponse>

    /**
     * Follows the same paging and term rules as the question suggestions, under the ratings
     * suggestions path.
     */
    @GET("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/suggestions/ratings/")
    suspend fun getRatingSuggestions(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("term") term: String?,
    ): List<EntityResponse>

    /**
     * Serializes body as the request payload. The suspend postAnswer below targets the same URL.
     */
    @POST("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/answers/")
    fun postAnswerRx(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
        @Body body: QuestionAnswerBody,
    ): Single<AnswerResponse>

    @POST("pubapis/{api_version}/{region}/surveys/{survey_uuid}/rating_questions/{question_uuid}/answers/")
    fun postRatingAnswerRx(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
    ): Single<AnswerResponse>

    @POST("pubapis/{api_version}/{region}/surveys/{survey_uuid}/questions/{question_uuid}/answers/")
    suspend fun postAnswer(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("survey_uuid") surveyUuid: String,
        @Path("question_uuid") questionUuid: String,
        @Body body: QuestionAnswerBody,
    ): AnswerResponse
}

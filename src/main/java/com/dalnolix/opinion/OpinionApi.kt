/*
 * Declares the Retrofit endpoints for opinions on entities and for the responses to those
 * opinions. Every path starts with the API version and region segments, so each caller must supply
 * both values. Some calls return RxJava Single or Completable, while others are suspend functions
 * that return the parsed body directly or throw on failure.
 */
package com.dalnolix.opinion

import retrofit2.http.GET

import retrofit2.http.DELETE

import retrofit2.http.Body

import io.reactivex.Completable

import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface OpinionApi {
    /**
     * A null afterOpinionUuid leaves from_opinion out of the query, because Retrofit skips null
     * query values; the user flag is always sent.
     */
    @GET("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/")
    fun getEntityOpinions(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("entity_uuid") entityUuid: String,
        @Query("from_opinion") afterOpinionUuid: String?,
        @Query("user") user: Boolean,
    ): Single<List<OpinionResponse>>

    /**
     * Sends a PUT to the opinion's text path, and the default body carries an empty string unless
     * the caller passes another one.
     */
    @PUT("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/text/")
    fun deleteOpinion(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Body body: TextBody = TextBody(""),
    ): Completable

    /**
     * Both limit and filter_field are always sent, since neither parameter is nullable.
     */
    @GET("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/")
    suspend fun getOpinionResponses(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Query("limit") limit: Int,
        @Query("filter_field") filterField: String,
    ): List<ResponseResponse>

    @POST("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/report/")
    fun reportOpinion(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Body body: ReportBody,
    ): Completable

    /**
     * Unlike the Completable calls, this one decodes a SendOpinionResponse from the reply body.
     */
    @POST("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/text/")
    suspend fun postEntityOpinion(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("entity_uuid") entityUuid: String,
        @Body body: TextBody,
    ): SendOpinionResponse

    @POST("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/text/")
    fun addResponseText(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Body body: TextBody,
    ): Completable

    /**
     * The path carries no user uuid, so the server has to work out which response to return from
     * the request itself.
     */
    @GET("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/user/")
    suspend fun getUserResponse(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
    ): ResponseResponse

    /**
     * Identifies a response by the opinion uuid together with the user uuid, so at most one
     * response per user per opinion can be addressed this way.
     */
    @POST("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/users/{user_uuid}/report/")
    fun reportResponse(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Path("user_uuid") userUuid: String,
        @Body body: ReportBody,
    ): Completable

    @GET("pubapis/{api_version}/{region}/opinions/entities/{entity_uuid}/users/{opinion_user_uuid}/")
    suspend fun getOpinionUser(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("entity_uuid") entityUuid: String,
        @Path("opinion_user_uuid") userUuid: String,
    ): OpinionResponse

    /**
     * Uses the same path as addResponseText but with DELETE and no body.
     */
    @DELETE("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/text/")
    fun deleteResponseText(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
    ): Completable

    /**
     * Returns Unit, so a caller learns of success only by the call not throwing.
     */
    @POST("pubapis/{api_version}/{region}/opinions/{opinion_uuid}/responses/agree_level/")
    suspend fun rateOpinion(
        @Path("api_version") apiVersion: String,
        @Path("region") region: String,
        @Path("opinion_uuid") opinionUuid: String,
        @Body body: RateOpinionBody,
    )
}

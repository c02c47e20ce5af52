/*
 * Declares the Retrofit HTTP endpoints for rating an entity, fetching ratings for a list of entity
 * uuids, paging through entity search and loading rating configuration, with every path prefixed
 * by an api version and region segment.
 */
package com.dalnolix.entity.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EntityApi {
    @POST("pubapis/{api_version}/{region}/opinions/entities/{uuid}/rating/")
    suspend fun rateEntity(@Path("api_version") apiVersion: String,
                           @Path("region") region: String,
                           @Path("uuid") uuid: String,
                           @Body entityRateByIdRequest: EntityRateByIdRequest)
    /**
     * The uuids travel as the JSON request body, and the response lists the matching rating
     * records.
     */
    @POST("pubapis/{api_version}/{region}/opinions/entities/ratings/")
    suspend fun fetchUserRatings(@Path("api_version") apiVersion: String,
                                 @Path("region") region: String,
                                 @Body entitiesUuid: List<String>): List<UserRatingResponse>

    /**
     * Paging uses offset and limit, and the search term is sent as a query parameter.
     */
    @GET("pubapis/{api_version}/{region}/entities/search/")
    suspend fun searchEntities(@Path("api_version") apiVersion: String,
                               @Path("region") region: String,
                               @Query("offset") offset: Int,
                               @Query("limit") limit: Int,
                               @Query("term") term: String): List<EntityResponse>

    /**
     * The response is a map from string keys to lists of rating configs.
     */
    @GET("pubapis/{api_version}/{region}/opinions/rating_config/")
    suspend fun fetchRatingConfig(@Path("api_version") apiVersion: String,
                                  @Path("region") region: String): Map<String, List<RatingConfigResponse>>
}

package com.dalnolix.entity.data

import O0.a_2
import O0.f_2
import O0.o_2
import O0.s_2
import O0.t_2

/**
 * api_version and region are filled per call from ApiPathProvider by EntityRemoteSourceImpl.
 */
interface EntityApi {
    @o_2("pubapis/{api_version}/{region}/opinions/entities/{uuid}/rating/")
    suspend fun rateEntity(@s_2("api_version") apiVersion: String,
                           @s_2("region") region: String,
                           @s_2("uuid") uuid: String,
                           @a_2 entityRateByIdRequest: EntityRateByIdRequest)
    /**
     * Takes a list of entity uuids and returns their ratings.
     */
    @o_2("pubapis/{api_version}/{region}/opinions/entities/ratings/")
    suspend fun fetchUserRatings(@s_2("api_version") apiVersion: String,
                                 @s_2("region") region: String,
                                 @a_2 entitiesUuid: List<String>): List<UserRatingResponse>

    /**
     * offset and limit page the search results for term.
     */
    @f_2("pubapis/{api_version}/{region}/entities/search/")
    suspend fun searchEntities(@s_2("api_version") apiVersion: String,
                               @s_2("region") region: String,
                               @t_2("offset") offset: Int,
                               @t_2("limit") limit: Int,
                               @t_2("term") term: String): List<EntityResponse>

    /**
     * Ratings configs are returned grouped under string keys.
     */
    @f_2("pubapis/{api_version}/{region}/opinions/rating_config/")
    suspend fun fetchRatingConfig(@s_2("api_version") apiVersion: String,
                                  @s_2("region") region: String): Map<String, List<RatingConfigResponse>>
}

package com.dalnolix.entity.data

/**
 * The entity endpoints (EntityApi2 is this interface in Java's form): rating an entity, the
 * rating configs, the user's ratings of a list of entities and a page of the entity search.
 */
interface EntityRemoteSource {
    suspend fun rateEntity(entityId: String, rateRequest: EntityRateByIdRequest)

    suspend fun fetchAll(): Map<String, List<RatingConfigResponse>>

    suspend fun saveAll(ids: List<String>): List<UserRatingResponse>

    suspend fun queryPage(offset: Int, size: Int, term: String): List<EntityResponse>
}

/*
 * Implements EntityRemoteSource on top of EntityApi. Each call switches to the io dispatcher and
 * resolves the current version and region from ApiPathProvider. It then passes them as the path
 * segments of the matching request, so the path is looked up per call rather than cached. Errors
 * from the request propagate to the caller unchanged.
 */
package com.dalnolix.entity.data

import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EntityRemoteSourceImpl(private val api: EntityApi,
                             private val apiPaths: ApiPathProvider,
                             private val ioDispatcher: CoroutineDispatcher) :
    EntityRemoteSource {
    /**
     * Called inside every request, so each request uses whatever path the provider returns at that
     * moment.
     */
    private suspend fun loadApiPaths(): ApiPathProvider.ApiPath {
        return apiPaths.getRegionApiPath()
    }

    override suspend fun rateEntity(entityId: String,
                                    rateRequest: EntityRateByIdRequest) {
        return withContext(ioDispatcher) {
            val apiPath = loadApiPaths()
            return@withContext api.rateEntity(apiPath.version,
                    apiPath.region,
                    entityId,
                    rateRequest)
        }
    }

    /**
     * Returns the rating configuration map from fetchRatingConfig.
     */
    override suspend fun fetchAll(): Map<String, List<RatingConfigResponse>> {
        return withContext(ioDispatcher) {
            val apiPath = loadApiPaths()
            return@withContext api.fetchRatingConfig(apiPath.version,
                    apiPath.region)
        }
    }

    /**
     * Posts the given ids and returns the user ratings the server reports for them.
     */
    override suspend fun saveAll(ids: List<String>): List<UserRatingResponse> {
        return withContext(ioDispatcher) {
            val apiPath = loadApiPaths()
            return@withContext api.fetchUserRatings(apiPath.version,
                    apiPath.region,
                    ids)
        }
    }

    /**
     * size becomes the limit query parameter; for example, offset 40 with size 20 requests the
     * third page of twenty.
     */
    override suspend fun queryPage(offset: Int, size: Int, term: String): List<EntityResponse> {
        return withContext(ioDispatcher) {
            val apiPath = loadApiPaths()
            return@withContext api.searchEntities(apiPath.version,
                    apiPath.region,
                    offset,
                    size,
                    term)
        }
    }
}

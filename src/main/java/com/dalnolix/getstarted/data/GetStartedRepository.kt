/*
 * Joins the network service with the local cache. fetchAndCache stores fresh server data. getFlow
 * exposes the cached results. mergeCacheAndSave rewrites only the points-claimed flag in the
 * stored response.
 */
package com.dalnolix.getstarted.data

import com.dalnolix.app.extensions.rethrowIfCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import timber.log.Timber

class GetStartedRepository(
    private val service: GetStartedRepository2,
    private val cacheDataSource: GetStartedCacheDataSource,
) {
    /**
     * Built once but cold, so each collector gets its own read of the cache.
     */
    private val cachedFlow = cacheDataSource.observeCache()

    suspend fun refresh() {
        service.refreshData()
    }

    fun getFlow(): Flow<GetStartedResult> = cachedFlow

    /**
     * Network or parse failures are logged and dropped, leaving the old cache as it was;
     * cancellation is still passed on.
     */
    suspend fun fetchAndCache() {
        try {
            service
                .loadData()
                .run { cacheDataSource.saveResponse(this) }
        } catch (e: Exception) {
            e.rethrowIfCancellation()

            Timber.e(e, "Failed to refresh get started")
        }
    }

    /**
     * Suspends until the cache yields a Success, skipping Empty and Error. If the flow completes
     * after an Error, first() throws NoSuchElementException. For example, with pointsClaimed =
     * true the steps are kept and only the metadata flag is set before saving.
     */
    suspend fun mergeCacheAndSave(pointsClaimed: Boolean) {
        cacheDataSource
            .observeCache()
            .filter { it is GetStartedResult.Success }
            .first()
            .let { it as GetStartedResult.Success }
            .run {
                GetStartedResponse(
                    steps = this.getStartedResponse.steps,
                    metadata =
                        this.getStartedResponse.metadata.copy(
                            pointsClaimed = pointsClaimed,
                        ),
                )
            }.let { cacheDataSource.saveResponse(it) }
    }
}

/*
 * Adapts FeedService to the FeedApi interface: on the IO dispatcher it looks up the version and
 * region path, wraps the last-seen map in a request body and passes the paging values through
 * unchanged.
 */
package com.dalnolix.feed.data

import com.dalnolix.network.ApiPathProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeedApiImpl constructor(
    private val api: FeedService,
    private val apiPaths: ApiPathProvider,
    private val ioDispatcher: CoroutineDispatcher
) : FeedApi {
    override suspend fun fetchFeed(
        offset: Int,
        limit: Int,
        lastSeen: Map<String, String>
    ) =
        withContext(ioDispatcher) {
            // The path is looked up on each call, not held in a field.
            val apiPath = apiPaths.getRegionApiPath()
            val body = FeedRequestBody(
                lastSeen
            )
            api.fetchFeed(
                apiPath.version,
                apiPath.region,
                offset,
                limit,
                body
            )
        }
}

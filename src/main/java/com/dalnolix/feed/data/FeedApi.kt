/*
 * Declares one suspending call that fetches a FeedResponse for an offset, a limit and a string
 * map.
 */
package com.dalnolix.feed.data

interface FeedApi {
    suspend fun fetchFeed(offset: Int, limit: Int, lastSeen: Map<String, String>): FeedResponse
}

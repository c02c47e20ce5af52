/*
 * Request body for fetchFeed, serialized by Moshi with a last_seen string map.
 */
package com.dalnolix.feed.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedRequestBody(
    @Json(name = "last_seen") val lastSeen: Map<String, String>
)

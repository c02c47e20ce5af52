/*
 * Moshi-parsed reply from fetchFeed: a last_seen map, the next paging offset with its validity
 * limit, and the widget list.
 */
package com.dalnolix.feed.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedResponse(
    @Json(name = "last_seen") val lastSeen: Map<String, String>,

    @Json(name = "next_offset") val nextOffset: Int,

    @Json(name = "next_offset_valid_until") val nextOffsetValidUntil: Long,

    @Json(name = "widgets") var widgets: List<Widget>
)

/*
 * Holds one page of history events plus whether more pages exist.
 */
package com.dalnolix.account.data.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryResponse(
    @Json(name = "activities")
    val eventList: List<EventResponse>,
    @Json(name = "more")
    val hasMore: Boolean
)

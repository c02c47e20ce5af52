/*
 * Raw banner title and description as read from JSON, before BBCode parsing; either may be null.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BBCodeBannerContentResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
)

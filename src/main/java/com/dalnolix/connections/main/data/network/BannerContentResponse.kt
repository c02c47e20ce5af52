/*
 * Response model for a banner, holding an optional styled title and an optional styled
 * description.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerContentResponse(
    val title: StyledText?,
    val description: StyledText?
)

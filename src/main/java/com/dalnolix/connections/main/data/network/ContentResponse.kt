/*
 * Response models for remote content: screen content for each named flow, plus banners in which
 * only the downtime banner may be null.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentResponse(
    @Json(name = "flows") val flows: FlowsResponse,
    @Json(name = "banners") val banners: BannersResponse
) {

    /**
     * The JSON keys enableConnection, deleteConnection, renewConnection and giveFeedback map to
     * the shorter property names enable, delete, renew and feedback, so incoming JSON must use the
     * long names.
     */
    @JsonClass(generateAdapter = true)
    data class FlowsResponse(
        @Json(name = "overview") val overview: ScreensContentResponse.ScreenContentResponse,
        @Json(name = "dashboard") val dashboard: ScreensContentResponse.ScreenContentResponse,
        @Json(name = "enableConnection") val enable: ScreensContentResponse.ScreenContentResponse,
        @Json(name = "deleteConnection") val delete: ScreensContentResponse.ScreenContentResponse,
        @Json(name = "renewConnection") val renew: ScreensContentResponse.ScreenContentResponse,
        @Json(name = "giveFeedback") val feedback: ScreensContentResponse.ScreenContentResponse,
    )

    @JsonClass(generateAdapter = true)
    data class BannersResponse(
        @Json(name = "downtime") val downtime: BannerContentResponse?
    )
}

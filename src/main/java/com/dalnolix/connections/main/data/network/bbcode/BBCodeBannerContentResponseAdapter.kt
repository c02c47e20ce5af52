/*
 * Turns the raw banner JSON model into a BannerContentResponse by running both of its strings
 * through the injected BBCodeStringParser.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.FromJson
import com.dalnolix.connections.main.data.network.BannerContentResponse

class BBCodeBannerContentResponseAdapter(private val bbCodeStringParser: BBCodeStringParser) {

    /**
     * Moshi reads the raw model with its own adapter first, and this method then maps it to the
     * result type.
     */
    @FromJson
    fun fromJson(bbCodeBannersContent: BBCodeBannerContentResponse): BannerContentResponse {
        return BannerContentResponse(
            title = bbCodeStringParser.parse(bbCodeBannersContent.title),
            description = bbCodeStringParser.parse(bbCodeBannersContent.description),
        )
    }
}

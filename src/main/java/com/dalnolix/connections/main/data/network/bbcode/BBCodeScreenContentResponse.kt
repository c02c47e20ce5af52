/*
 * Describes the raw JSON for a content screen: title, disclaimer, notice, image URLs, description
 * paragraphs, and nested FAQ, property, link and tooltip objects. Every top-level field is
 * nullable, so absent keys do not fail parsing. Link labels and URLs and all three tooltip state
 * texts are non-null, so reading them fails if they are missing or null.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BBCodeScreenContentResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "disclaimer")
    val disclaimer: String?,
    @Json(name = "faqs")
    val faqs: List<FaqBBCodeContentResponse>?,
    @Json(name = "notice")
    val notice: String?,
    @Json(name = "description")
    val description: List<String>?,
    @Json(name = "projectImageUrl")
    val projectImageUrl: String?,
    @Json(name = "providerImageUrl")
    val providerImageUrl: String?,
    @Json(name = "properties")
    val properties: List<PropertyBBCodeContentResponse>?,
    @Json(name = "links")
    val links : List<LinkBBCodeContentResponse>?,
    @Json(name = "tooltips")
    val tooltips: TooltipBBCodeContentResponse?

) {
    /**
     * Both label and url are required, and the Kotlin property for the url key is named link.
     */
    @JsonClass(generateAdapter = true)
    data class LinkBBCodeContentResponse(
        @Json(name = "label")
        val label : String,
        @Json(name = "url")
        val link : String
    )

    /**
     * A FAQ entry holds one question with several answer paragraphs, plus its own disclaimer and
     * links.
     */
    @JsonClass(generateAdapter = true)
    data class FaqBBCodeContentResponse(
        @Json(name = "question")
        val question: String?,
        @Json(name = "answers")
        val answers: List<String>?,
        @Json(name = "disclaimer")
        val disclaimer: String?,
        @Json(name = "links")
        val links: List<LinkBBCodeContentResponse>?
    )

    @JsonClass(generateAdapter = true)
    data class PropertyBBCodeContentResponse(
        @Json(name = "iconUrl")
        val iconUrl: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "disclaimer")
        val disclaimer: String?
    )

    @JsonClass(generateAdapter = true)
    data class TooltipBBCodeContentResponse(
        @Json(name = "state")
        val state: StateTooltips)
    {
        /**
         * Maps the JSON key expiringSoon to the property expiring, and each state text is
         * required.
         */
        @JsonClass(generateAdapter = true)
        data class StateTooltips(
            @Json(name = "active")
            val active: String,
            @Json(name = "expiringSoon")
            val expiring: String,
            @Json(name = "expired")
            val expired: String
        )
    }
}

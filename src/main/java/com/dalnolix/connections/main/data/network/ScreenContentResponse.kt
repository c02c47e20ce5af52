/*
 * Defines the nullable shapes that Moshi-generated adapters decode a screen's content JSON into.
 * The outer ScreensContentResponse holds no state and only groups the nested types.
 * ScreenContentResponse is the root, and the smaller types hang off it; FAQ entries reuse
 * LinkContentResponse for their own links. Every field is nullable except the label and link of
 * LinkContentResponse, so missing keys elsewhere simply leave nulls.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonClass

class ScreensContentResponse {

    @JsonClass(generateAdapter = true)
    data class ScreenContentResponse(
        val title: StyledText?,
        val disclaimer: StyledText?,
        val faqs: List<FAQContentResponse>?,
        val notice: StyledText?,
        val description: List<StyledText>?,
        val projectImageUrl: String?,
        val providerImageUrl: String?,
        val properties: List<PropertyContentResponse>?,
        val links: List<LinkContentResponse>?,
        val tooltips: TooltipContentResponse?,
    ) {

        @JsonClass(generateAdapter = true)
        data class PropertyContentResponse(
            val iconUrl: String?,
            val title: StyledText?,
            val disclaimer: StyledText?
        )

        /**
         * Unlike its siblings, both fields are non-nullable, so Moshi's generated adapter rejects
         * an object that lacks either key or sets it to null.
         */
        @JsonClass(generateAdapter = true)
        data class LinkContentResponse(
            val label: StyledText,
            val link: String
        )

        @JsonClass(generateAdapter = true)
        data class FAQContentResponse(
            val question: StyledText?,
            val answers: List<StyledText>?,
            val disclaimer: StyledText?,
            val links: List<LinkContentResponse>?
        )

        /**
         * Holds one text for each of the three states named by its fields; any of them may be
         * absent.
         */
        @JsonClass(generateAdapter = true)
        data class TooltipContentResponse(
            val active: StyledText?,
            val expiring: StyledText?,
            val expired: StyledText?,
        )

    }
}

/*
 * Models a JSON content payload made of a required block of six screens, each a ScreenContent,
 * plus an optional banners block. Almost every field below the screens level is nullable, so any
 * screen may leave out its title, FAQs, links, properties, tooltips or images. Text is held as
 * StyledText values rather than plain strings. Each class carries @JsonClass, so Moshi reads and
 * writes it through a dedicated adapter class instead of reflection.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonClass
import com.dalnolix.connections.main.data.network.StyledText

@JsonClass(generateAdapter = true)
data class Content(
    val screens: ScreensContent,
    val banners: BannersContent?,
) {
    @JsonClass(generateAdapter = true)
    data class ScreensContent(
        val overview: ScreenContent,
        val dashboard: ScreenContent,
        val enable: ScreenContent,
        val delete: ScreenContent,
        val renew: ScreenContent,
        val feedback: ScreenContent,
    ) {
        /**
         * All six screens share this one shape, so each screen fills only the fields it uses and
         * leaves the rest null.
         */
        @JsonClass(generateAdapter = true)
        data class ScreenContent(
            val title: StyledText?,
            val disclaimer: StyledText?,
            val faqs: List<FAQContent>?,
            val notice: StyledText?,
            val description: List<StyledText>?,
            val projectImageUrl: String?,
            val providerImageUrl: String?,
            val properties: List<PropertyContent>?,
            val links: List<LinkContent>?,
            val tooltips: TooltipsContent?,
        ) {
            @JsonClass(generateAdapter = true)
            data class TooltipsContent(
                val active: StyledText?,
                val expiring: StyledText?,
                val expired: StyledText?,
            )

            @JsonClass(generateAdapter = true)
            data class FAQContent(
                val question: StyledText?,
                val answers: List<StyledText>?,
                val disclaimer: StyledText?,
                val links: List<LinkContent>?,
            )

            /**
             * Unlike the classes around it, both fields are non-null, so a link always has a label
             * and a target string.
             */
            @JsonClass(generateAdapter = true)
            data class LinkContent(
                val label: StyledText,
                val link: String,
            )

            @JsonClass(generateAdapter = true)
            data class PropertyContent(
                val iconUrl: String?,
                val title: StyledText?,
                val disclaimer: StyledText?,
            )
        }
    }

    /**
     * Only a downtime banner slot exists, and it may be null.
     */
    @JsonClass(generateAdapter = true)
    data class BannersContent(
        val downtime: BannerContent?,
    ) {
        @JsonClass(generateAdapter = true)
        data class BannerContent(
            val title: StyledText?,
            val description: StyledText?,
        )
    }
}

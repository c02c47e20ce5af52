/*
 * Converts a BBCode screen-content response that has already been read from JSON into
 * ScreensContentResponse.ScreenContentResponse, running each text field through
 * BBCodeStringParser. Moshi calls the @FromJson method after a JsonAdapter for
 * BBCodeScreenContentResponse has read the object, so that adapter must also be registered. Nested
 * FAQs, properties, links and tooltips go through the private converters, which all share the same
 * parser.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.FromJson
import com.dalnolix.connections.main.data.network.ScreensContentResponse

class BBCodeScreenContentResponseAdapter(private val bbCodeStringParser: BBCodeStringParser) {

    /**
     * An absent list or tooltip stays null rather than becoming empty. Description drops entries
     * that the parser returns as null, while title and disclaimer keep whatever parse returns.
     * Image URLs pass through unparsed.
     */
    @FromJson
    fun fromJson(bbCodeContent: BBCodeScreenContentResponse) = ScreensContentResponse.ScreenContentResponse(
        title = bbCodeStringParser.parse(bbCodeContent.title),
        disclaimer = bbCodeStringParser.parse(bbCodeContent.disclaimer),
        faqs = bbCodeContent.faqs?.let { faqs -> faqs.map { faq -> convertFaq(faq) } },
        notice = bbCodeContent.notice?.let { bbCodeStringParser.parse(it) },
        description = bbCodeContent.description?.mapNotNull { bbCodeStringParser.parse(it) },
        projectImageUrl = bbCodeContent.projectImageUrl,
        providerImageUrl = bbCodeContent.providerImageUrl,
        properties = bbCodeContent.properties?.let { properties -> properties.map { property -> convertProperty(property) } },
        links = bbCodeContent.links?.let { links -> links.map { link -> convertLink(link) } },
        tooltips = bbCodeContent.tooltips?.let { tooltipRes -> convertTooltip(tooltipRes) }
    )

    private fun convertProperty(property: BBCodeScreenContentResponse.PropertyBBCodeContentResponse) =
        ScreensContentResponse.ScreenContentResponse.PropertyContentResponse(
            iconUrl = property.iconUrl,
            title = bbCodeStringParser.parse(property.title),
            disclaimer = bbCodeStringParser.parse(property.disclaimer)
        )

    private fun convertFaq(faq: BBCodeScreenContentResponse.FaqBBCodeContentResponse) =
        ScreensContentResponse.ScreenContentResponse.FAQContentResponse(
            question = bbCodeStringParser.parse(faq.question),
            answers = faq.answers?.mapNotNull { bbCodeStringParser.parse(it) },
            disclaimer = bbCodeStringParser.parse(faq.disclaimer),
            links = faq.links?.map { link -> convertLink(link) }
        )

    /**
     * The label must parse to a non-null value, or the !! throws NullPointerException and the
     * whole conversion fails; the URL is copied without parsing.
     */
    private fun convertLink(linkContent: BBCodeScreenContentResponse.LinkBBCodeContentResponse) =
        ScreensContentResponse.ScreenContentResponse.LinkContentResponse(
            label = bbCodeStringParser.parse(linkContent.label)!!,
            link = linkContent.link
        )

    /**
     * Each of the three tooltip states (active, expiring and expired) is taken from tooltip.state
     * and parsed separately.
     */
    private fun convertTooltip(tooltip: BBCodeScreenContentResponse.TooltipBBCodeContentResponse) =
        ScreensContentResponse.ScreenContentResponse.TooltipContentResponse(
            active = bbCodeStringParser.parse(tooltip.state.active),
            expiring = bbCodeStringParser.parse(tooltip.state.expiring),
            expired = bbCodeStringParser.parse(tooltip.state.expired)
        )
}

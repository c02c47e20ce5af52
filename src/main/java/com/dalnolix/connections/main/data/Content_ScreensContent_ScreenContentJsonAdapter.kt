/*
 * Converts Content.ScreensContent.ScreenContent to and from a JSON object of ten optional keys,
 * which hold styled text, image URL strings, nested lists of FAQ, property and link entries, and a
 * tooltips object. fromJson matches each key by its index in options and reads it with a Moshi
 * adapter chosen by value type. Fields of the same type share one adapter. No key is required
 * here: an absent key simply leaves that field null. toJson routes to writeScreenContent, which
 * emits all ten keys in options order.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.connections.main.data.network.StyledText

class Content_ScreensContent_ScreenContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Content.ScreensContent.ScreenContent>() {
    /**
     * Order matters here, because each position is the index used by the when in fromJson; for
     * example "links" is 8 and "tooltips" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "disclaimer",
        "faqs",
        "notice",
        "description",
        "projectImageUrl",
        "providerImageUrl",
        "properties",
        "links",
        "tooltips"
    )
    /**
     * This adapter is shared by title, disclaimer and notice, the three single StyledText fields.
     */
    private val nullableStyledTextAdapter: JsonAdapter<StyledText?> = moshi.adapter(
        StyledText::class.java,
        emptySet(),
        "title"
    )
    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
     * the element type rather than for a raw List.
     */
    private val nullableListOfFAQContentAdapter: JsonAdapter<List<Content.ScreensContent.ScreenContent.FAQContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Content.ScreensContent.ScreenContent.FAQContent::class.java
            ),
            emptySet(),
            "faqs"
        )
    private val nullableListOfStyledTextAdapter: JsonAdapter<List<StyledText>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, StyledText::class.java
            ), emptySet(), "description"
        )
    /**
     * This adapter is shared by projectImageUrl and providerImageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "projectImageUrl"
    )
    private val nullableListOfPropertyContentAdapter: JsonAdapter<List<Content.ScreensContent.ScreenContent.PropertyContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Content.ScreensContent.ScreenContent.PropertyContent::class.java
            ),
            emptySet(),
            "properties"
        )
    private val nullableListOfLinkContentAdapter: JsonAdapter<List<Content.ScreensContent.ScreenContent.LinkContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Content.ScreensContent.ScreenContent.LinkContent::class.java
            ),
            emptySet(),
            "links"
        )
    private val nullableTooltipsContentAdapter: JsonAdapter<Content.ScreensContent.ScreenContent.TooltipsContent?> =
        moshi.adapter(
            Content.ScreensContent.ScreenContent.TooltipsContent::class.java,
            emptySet(),
            "tooltips"
        )

    override fun toJson(writer: JsonWriter, value: Content.ScreensContent.ScreenContent?) {
        writeScreenContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): Content.ScreensContent.ScreenContent {
        reader.beginObject()
        var title: StyledText? = null
        var disclaimer: StyledText? = null
        var faqs: List<Content.ScreensContent.ScreenContent.FAQContent>? = null
        var notice: StyledText? = null
        var description: List<StyledText>? = null
        var projectImageUrl: String? = null
        var providerImageUrl: String? = null
        var properties: List<Content.ScreensContent.ScreenContent.PropertyContent>? = null
        var links: List<Content.ScreensContent.ScreenContent.LinkContent>? = null
        var tooltips: Content.ScreensContent.ScreenContent.TooltipsContent? = null
        // Each match overwrites its local, so a repeated key keeps its last value; for example,
        // {"title": …, "extra": 1} sets title, skips extra and leaves the other nine fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }
                // No null check follows these reads, so whatever each adapter returns, null
                // included, is passed to the constructor unchanged.
                0 -> title = nullableStyledTextAdapter.fromJson(reader)
                1 -> disclaimer = nullableStyledTextAdapter.fromJson(reader)
                2 -> faqs = nullableListOfFAQContentAdapter.fromJson(reader)
                3 -> notice = nullableStyledTextAdapter.fromJson(reader)
                4 -> description = nullableListOfStyledTextAdapter.fromJson(reader)
                5 -> projectImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> providerImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> properties = nullableListOfPropertyContentAdapter.fromJson(reader)
                8 -> links = nullableListOfLinkContentAdapter.fromJson(reader)
                9 -> tooltips = nullableTooltipsContentAdapter.fromJson(reader)
            }
        }
        // The object is closed before the result is built, so the reader has consumed the whole
        // object by the time it returns.
        reader.endObject()
        return Content.ScreensContent.ScreenContent(
            title = title,
            disclaimer = disclaimer,
            faqs = faqs,
            notice = notice,
            description = description,
            projectImageUrl = projectImageUrl,
            providerImageUrl = providerImageUrl,
            properties = properties,
            links = links,
            tooltips = tooltips
        )
    }

    /**
     * Every key is written in options order, null fields included, and each value is passed to its
     * adapter as it stands.
     */
    fun writeScreenContent(writer: JsonWriter, value: Content.ScreensContent.ScreenContent?) {
        // A null ScreenContent is refused here; wrapping the adapter with nullSafe() is the way to
        // write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStyledTextAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        this.nullableStyledTextAdapter.toJson(writer, value.disclaimer)
        writer.name("faqs")
        this.nullableListOfFAQContentAdapter.toJson(writer, value.faqs)
        writer.name("notice")
        this.nullableStyledTextAdapter.toJson(writer, value.notice)
        writer.name("description")
        this.nullableListOfStyledTextAdapter.toJson(writer, value.description)
        writer.name("projectImageUrl")
        this.nullableStringAdapter.toJson(writer, value.projectImageUrl)
        writer.name("providerImageUrl")
        this.nullableStringAdapter.toJson(writer, value.providerImageUrl)
        writer.name("properties")
        this.nullableListOfPropertyContentAdapter.toJson(writer, value.properties)
        writer.name("links")
        this.nullableListOfLinkContentAdapter.toJson(writer, value.links)
        writer.name("tooltips")
        this.nullableTooltipsContentAdapter.toJson(writer, value.tooltips)
        writer.endObject()
    }

    /**
     * Capacity 58 matches the output exactly: 21 characters for the prefix, 36 for the type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(58) {
        this.append("GeneratedJsonAdapter(").append("Content.ScreensContent.ScreenContent")
            .append(')')
    }
}

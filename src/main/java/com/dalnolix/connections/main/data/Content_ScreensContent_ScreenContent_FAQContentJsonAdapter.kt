/*
 * Converts Content.ScreensContent.ScreenContent.FAQContent to and from a JSON object holding a
 * question, a list of answers, a disclaimer and a list of links. All four keys are optional.
 * fromJson stores whatever each adapter returns and builds the entry once the object closes.
 * toJson hands off to writeFAQContent, which writes the keys in options order.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalnolix.connections.main.data.network.StyledText

class Content_ScreensContent_ScreenContent_FAQContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Content.ScreensContent.ScreenContent.FAQContent>() {
    /**
     * Indices 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "question",
        "answers",
        "disclaimer",
        "links"
    )
    /**
     * This adapter is used for both question and disclaimer.
     */
    private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
        moshi.adapter(
            StyledText::class.java,
            emptySet(),
            "question"
        )
    private val nullableListOfStyledTextAdapter: JsonAdapter<List<StyledText>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StyledText::class.java
            ), emptySet(), "answers"
        )
    /**
     * Each element of the links list is read and written by whatever adapter Moshi resolves for
     * LinkContent.
     */
    private val nullableListOfLinkContentAdapter: JsonAdapter<List<Content.ScreensContent.ScreenContent.LinkContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Content.ScreensContent.ScreenContent.LinkContent::class.java
            ),
            emptySet(),
            "links"
        )

    override fun toJson(writer: JsonWriter, value: Content.ScreensContent.ScreenContent.FAQContent?) {
        writeFAQContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): Content.ScreensContent.ScreenContent.FAQContent {
        reader.beginObject()
        var question: StyledText? = null
        var answers: List<StyledText>? = null
        var disclaimer: StyledText? = null
        var links: List<Content.ScreensContent.ScreenContent.LinkContent>? =
            null
        // A repeated key keeps its last value, and any key left out stays null in the result.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }

                // Results are stored without null checks, so a null from any adapter passes
                // straight through to the entry.
                0 -> question = nullableStyledTextAdapter.fromJson(reader)
                1 -> answers = nullableListOfStyledTextAdapter.fromJson(reader)
                2 -> disclaimer = nullableStyledTextAdapter.fromJson(reader)
                3 -> links = nullableListOfLinkContentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Content.ScreensContent.ScreenContent.FAQContent(
            question = question,
            answers = answers,
            disclaimer = disclaimer,
            links = links
        )
    }

    fun writeFAQContent(
        writer: JsonWriter,
        value: Content.ScreensContent.ScreenContent.FAQContent?
    ) {
        // A null FAQ entry is refused here; the adapter has to be wrapped with nullSafe() to write
        // one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        this.nullableStyledTextAdapter.toJson(writer, value.question)
        writer.name("answers")
        this.nullableListOfStyledTextAdapter.toJson(writer, value.answers)
        writer.name("disclaimer")
        this.nullableStyledTextAdapter.toJson(writer, value.disclaimer)
        writer.name("links")
        this.nullableListOfLinkContentAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * Capacity 69 is 21 characters for the prefix, 47 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(69) {
        this.append("GeneratedJsonAdapter(").append("Content.ScreensContent.ScreenContent.FAQContent")
            .append(')')
    }
}

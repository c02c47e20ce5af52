/*
 * Converts Content.ScreensContent.ScreenContent.LinkContent to and from a JSON object with a
 * required styled label and a required link string. fromJson rejects a null value as soon as it is
 * read and rejects a missing key after the object closes. toJson goes through writeLinkContent,
 * which writes label and then link.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.connections.main.data.network.StyledText

class Content_ScreensContent_ScreenContent_LinkContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content.ScreensContent.ScreenContent.LinkContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "link"
    )
    /**
     * These adapters are typed non-null to match that both fields are required, yet fromJson still
     * checks each result for null.
     */
    private val styledTextAdapter: JsonAdapter<StyledText> =
        moshi.adapter(
            StyledText::class.java,
            emptySet(),
            "label"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link"
    )

    override fun toJson(writer: JsonWriter, value: Content.ScreensContent.ScreenContent.LinkContent?) {
        writeLinkContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): Content.ScreensContent.ScreenContent.LinkContent {
        reader.beginObject()
        var label: StyledText? = null
        var link: String? = null
        // Keys that are not matched are skipped, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }

                // A null label, as in {"label": null, "link": …}, throws Util.unexpectedNull
                // naming label before link is read.
                0 -> label = styledTextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "label",
                        "label",
                        reader
                    )
                1 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "link",
                        "link",
                        reader
                    )
            }
        }
        reader.endObject()
        // Label is checked before link, so an empty object {} reports label as the missing
        // property.
        return Content.ScreensContent.ScreenContent.LinkContent(
            label = label
                ?: throw Util.missingProperty(
                    "label",
                    "label",
                    reader
                ),
            link = link
                ?: throw Util.missingProperty(
                    "link",
                    "link",
                    reader
                )
        )
    }

    fun writeLinkContent(
        writer: JsonWriter,
        value: Content.ScreensContent.ScreenContent.LinkContent?
    ) {
        // A null LinkContent is refused here; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.styledTextAdapter.toJson(writer, value.label)
        writer.name("link")
        this.stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * Capacity 70 is 21 characters for the prefix, 48 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(70) {
        this.append("GeneratedJsonAdapter(")
            .append("Content.ScreensContent.ScreenContent.LinkContent").append(')')
    }
}

/*
 * Converts Content.ScreensContent.ScreenContent.PropertyContent to and from a JSON object with an
 * icon URL, a styled title and a styled disclaimer, all of them optional. fromJson fills its
 * locals by option index and builds the entry once the object closes, leaving absent keys null.
 * toJson goes through writePropertyContent, which writes the three keys in options order.
 */
package com.dalnolix.connections.main.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dalnolix.connections.main.data.network.StyledText

class Content_ScreensContent_ScreenContent_PropertyContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content.ScreensContent.ScreenContent.PropertyContent>() {
    /**
     * Indices 0, 1 and 2 here are the when branches in fromJson, so this order has to stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iconUrl",
        "title",
        "disclaimer"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iconUrl"
    )
    /**
     * This adapter is shared by title and disclaimer.
     */
    private val nullableStyledTextAdapter: JsonAdapter<StyledText?> =
        moshi.adapter(
            StyledText::class.java,
            emptySet(),
            "title"
        )

    override fun toJson(writer: JsonWriter, value: Content.ScreensContent.ScreenContent.PropertyContent?) {
        writePropertyContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): Content.ScreensContent.ScreenContent.PropertyContent {
        reader.beginObject()
        var iconUrl: String? = null
        var title: StyledText? = null
        var disclaimer: StyledText? = null
        // A repeated key keeps its last value, so {"title": a, "title": b} ends with b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }

                // Results are stored without null checks, so a null from any adapter reaches the
                // entry unchanged.
                0 -> iconUrl = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStyledTextAdapter.fromJson(reader)
                2 -> disclaimer = nullableStyledTextAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Content.ScreensContent.ScreenContent.PropertyContent(
            iconUrl = iconUrl,
            title = title,
            disclaimer = disclaimer
        )
    }

    fun writePropertyContent(
        writer: JsonWriter,
        value: Content.ScreensContent.ScreenContent.PropertyContent?
    ) {
        // A null PropertyContent is refused here; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconUrl")
        this.nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("title")
        this.nullableStyledTextAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        this.nullableStyledTextAdapter.toJson(writer, value.disclaimer)
        writer.endObject()
    }

    /**
     * Capacity 74 is 21 characters for the prefix, 52 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(74) {
        this.append("GeneratedJsonAdapter(")
            .append("Content.ScreensContent.ScreenContent.PropertyContent").append(')')
    }
}

/*
 * Maps a JSON object with optional "iconUrl", "title" and "disclaimer" keys to
 * PropertyContentResponse and back. fromJson reads each known key through a delegate and skips
 * unknown keys. Any absent or JSON-null key is left as null, so an empty object yields an instance
 * with all three fields null. toJson writes the three keys in the same order as the options table.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse.PropertyContentResponse

class ScreensContentResponse_ScreenContentResponse_PropertyContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PropertyContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "disclaimer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "iconUrl")

    /**
     * One adapter serves both title and disclaimer because both are nullable StyledText.
     */
    private val nullableStyledTextAdapter: JsonAdapter<StyledText?> = moshi.adapter(StyledText::class.java, emptySet<Annotation>(), "title")

    /**
     * The capacity of 90 is 21 for the prefix, 68 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(90) {
            append("GeneratedJsonAdapter(").append("ScreensContentResponse.ScreenContentResponse.PropertyContentResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PropertyContentResponse {
        var _iconUrl: String? = null
        var _title: StyledText? = null
        var _disclaimer: StyledText? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _iconUrl = nullableStringAdapter.fromJson(reader)
                1 -> _title = nullableStyledTextAdapter.fromJson(reader)
                // A repeated key replaces the earlier value, even when the new value is null.
                2 -> _disclaimer = nullableStyledTextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PropertyContentResponse(
            iconUrl = _iconUrl,
            title = _title,
            disclaimer = _disclaimer,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PropertyContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are handed to the writer as null, and whether their pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("title")
        nullableStyledTextAdapter.toJson(writer, value_.title)
        writer.name("disclaimer")
        nullableStyledTextAdapter.toJson(writer, value_.disclaimer)
        writer.endObject()
    }
}

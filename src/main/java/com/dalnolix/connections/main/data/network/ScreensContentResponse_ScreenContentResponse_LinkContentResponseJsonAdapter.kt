/*
 * Maps a JSON object with "label" and "link" keys to LinkContentResponse and back. fromJson reads
 * each key into a local through the matching delegate adapter and skips unknown keys. It builds
 * the object only after the closing brace, so both keys must be present and non-null. toJson
 * writes both keys in a fixed order through the same delegates.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse.LinkContentResponse

class ScreensContentResponse_ScreenContentResponse_LinkContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkContentResponse>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * it: 0 is "label" and 1 is "link".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "link")
    private val styledTextAdapter: JsonAdapter<StyledText> = moshi.adapter(StyledText::class.java, emptySet<Annotation>(), "label")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "link")

    /**
     * The capacity of 86 is the exact length: 21 for the prefix, 64 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(86) {
            append("GeneratedJsonAdapter(").append("ScreensContentResponse.ScreenContentResponse.LinkContentResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): LinkContentResponse {
        var _reader: StyledText? = null

        var _hTTPS: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit JSON null fails here
                // with unexpectedNull rather than later with missingProperty.
                0 -> _reader = styledTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> _hTTPS = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkContentResponse(
            label = _reader ?: throw Util.missingProperty("label", "label", reader),
            link = _hTTPS ?: throw Util.missingProperty("link", "link", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        styledTextAdapter.toJson(writer, value_.label)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}

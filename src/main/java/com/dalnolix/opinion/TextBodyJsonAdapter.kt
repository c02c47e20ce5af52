/*
 * Converts TextBody to and from JSON with Moshi, storing the text property under the key
 * "content". Reading goes through the object once, takes the string for "content" and skips every
 * other key. A null value and a missing key fail with different errors.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class TextBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TextBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toJson(writer: JsonWriter, value_: TextBody?) {
        toJsonTextBody(writer, value_)
    }

    override fun fromJson(reader: JsonReader): TextBody {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "content", the only option. If the key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // text
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"other":1} never sets text, so reading it throws missingProperty,
        // whereas {"content":null} has already thrown unexpectedNull.
        return TextBody(
            text = text ?: throw Util.missingProperty("text", "content", reader)
        )
    }

    fun toJsonTextBody(writer: JsonWriter, value_: TextBody?) {
        // Writing a null TextBody throws; nullable values must go through a nullSafe wrapper of
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextBody)"
}

/*
 * Maps a JSON object with a required "token" string and "style" integer to StyledText.StyledToken
 * and back. fromJson reads keys in any order and skips unknown ones. It checks that both keys were
 * seen only after the closing brace. toJson always writes both keys, token first.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.dalnolix.connections.main.data.network.StyledText.StyledToken

class StyledText_StyledTokenJsonAdapter(moshi: Moshi) : JsonAdapter<StyledToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "style")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "token")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "style")

    /**
     * The capacity of 44 is 21 for the prefix, 22 for "StyledText.StyledToken" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("StyledText.StyledToken").append(')')
        }

    override fun fromJson(reader: JsonReader): StyledToken {
        var _tokenString: String? = null
        var _tokenInt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once through unexpectedNull. A later
                // duplicate key overwrites the earlier value.
                0 -> _tokenString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> _tokenInt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty once the object is fully read. For example,
        // {"token":"a"} with no "style" fails naming "style".
        return StyledToken(
            token = _tokenString ?: throw Util.missingProperty("token", "token", reader),
            style = _tokenInt ?: throw Util.missingProperty("style", "style", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StyledToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("style")
        intAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}

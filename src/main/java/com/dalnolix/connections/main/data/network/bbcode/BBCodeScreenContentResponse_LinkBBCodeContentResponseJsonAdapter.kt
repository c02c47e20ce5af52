/*
 * Reads and writes a link as a JSON object with the keys label and url, where url is stored in the
 * link property. Unlike the other screen-content adapters, both fields are required: reading fails
 * with a JsonDataException when either key is absent or holds JSON null.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BBCodeScreenContentResponse_LinkBBCodeContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BBCodeScreenContentResponse.LinkBBCodeContentResponse>() {
    /**
     * The JSON key "url" maps to the link property; index 0 is label and index 1 is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse.LinkBBCodeContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BBCodeScreenContentResponse.LinkBBCodeContentResponse {
        reader.beginObject()
        var label: String? = null
        var link: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, and the error names both the property
                // and the JSON key.
                0 ->
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                            reader)

                1 ->
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // A key that never appeared leaves its variable null. That is reported as a missing
        // property only after the whole object has been consumed.
        reader.endObject()
        return BBCodeScreenContentResponse.LinkBBCodeContentResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            link = link ?: throw Util.missingProperty("link", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: BBCodeScreenContentResponse.LinkBBCodeContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("url")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}

/*
 * Reads and writes a property entry as a JSON object with the keys iconUrl, title and disclaimer,
 * all optional strings. One nullable-string adapter from Moshi handles all three fields; unknown
 * keys are skipped, and missing or null ones become null in the result.
 */
package com.dalnolix.connections.main.data.network.bbcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BBCodeScreenContentResponse_PropertyBBCodeContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BBCodeScreenContentResponse.PropertyBBCodeContentResponse>() {
    /**
     * Index order matters: selectName returns 0 for iconUrl, 1 for title and 2 for disclaimer,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "disclaimer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iconUrl")

    /**
     * Capacity 79 is the exact result length: a 21-character prefix, a 57-character qualified type
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("BBCodeScreenContentResponse.PropertyBBCodeContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BBCodeScreenContentResponse.PropertyBBCodeContentResponse {
        reader.beginObject()
        var iconUrl: String? = null
        var title: String? = null
        var disclaimer: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    iconUrl = nullableStringAdapter.fromJson(reader)

                1 ->
                    title = nullableStringAdapter.fromJson(reader)

                2 ->
                    disclaimer = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name and then its value are skipped, since selectName leaves
                    // an unknown name unread.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return BBCodeScreenContentResponse.PropertyBBCodeContentResponse(iconUrl = iconUrl, title = title,
                disclaimer = disclaimer)
    }

    /**
     * A null value throws NullPointerException; wrap the adapter with nullSafe() to allow it. All
     * three keys are always written, in the same order as the options.
     */
    override fun toJson(writer: JsonWriter, value: BBCodeScreenContentResponse.PropertyBBCodeContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)
        writer.endObject()
    }
}

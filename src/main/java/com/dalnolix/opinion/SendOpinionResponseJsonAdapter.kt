/*
 * Converts SendOpinionResponse to and from a JSON object keyed by uuid, delegating the string to a
 * String adapter from Moshi. Parsing ignores every other key. It builds the result only after the
 * closing brace, so an absent uuid fails with a missing-property error and an explicit null fails
 * as soon as it is read.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendOpinionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendOpinionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid",
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SendOpinionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SendOpinionResponse {
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 matches uuid, and -1 covers anything else, whose name and value are both skipped.
            // For example, {"uuid":"a1","ok":1} returns SendOpinionResponse("a1"). Duplicates keep
            // the last uuid read.
            when (reader.selectName(options)) {
                0 -> uuid =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendOpinionResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SendOpinionResponse?) {
        // Writing needs a non-null value; nullable use must go through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }
}

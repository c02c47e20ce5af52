/*
 * Reads and writes ReportBody as a JSON object with a single reason key, passing the text to a
 * String adapter from Moshi. Parsing tolerates unknown keys and rejects a null or absent reason.
 * Writing refuses a null body.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reason",
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReportBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportBody {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is reason and -1 is any unlisted key, which is skipped along with its value.
            // For example, {"reason":"spam","id":7} gives ReportBody("spam"). If reason appears
            // twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> reason =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an object that never had reason fails here rather
        // than inside the loop.
        return ReportBody(reason = reason ?: throw Util.missingProperty("reason", "reason", reader))
    }

    override fun toJson(writer: JsonWriter, value: ReportBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}

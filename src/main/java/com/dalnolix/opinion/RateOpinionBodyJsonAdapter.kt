/*
 * Converts RateOpinionBody to and from a JSON object whose only key is level, and hands the number
 * itself to an Int adapter taken from Moshi. Reading walks the object key by key and builds the
 * body only after the closing brace. A missing level fails there, and a JSON null fails as soon as
 * it is read.
 */
package com.dalnolix.opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RateOpinionBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RateOpinionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "agreeLevel",
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RateOpinionBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RateOpinionBody {
        var agreeLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for level and -1 for any other key. For example,
            // {"level":3,"x":true} stores 3, skips x, and returns RateOpinionBody(3). A repeated
            // level keeps the last value.
            when (reader.selectName(options)) {
                0 -> agreeLevel =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agreeLevel", "level", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RateOpinionBody(
            agreeLevel = agreeLevel ?: throw Util.missingProperty("agreeLevel", "level", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RateOpinionBody?) {
        // A null body is refused rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value.agreeLevel)
        writer.endObject()
    }
}

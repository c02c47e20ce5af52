/*
 * Reads and writes SuspectErrorResponse by hand on Moshi's streaming reader and writer; reading
 * requires both fields, and writing always emits both.
 */
package com.dalnolix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Moshi adapter for the suspect error body: {"human_check": Boolean, "reason": String}.
class SuspectErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuspectErrorResponse>() {

    /**
     * selectName returns a name's index in this list, so 0 is human_check and 1 is reason; any
     * other name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("human_check", "reason")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "check")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): SuspectErrorResponse {
        var check: Boolean? = null
        var reason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails later in
                    // missingProperty; a repeated key keeps its last value.
                    check = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("check", "human_check", reader)
                }

                1 -> {
                    reason = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reason", "reason", reader)
                }

                -1 -> {
                    // Skipping both name and value leaves the reader on the next name, so
                    // {"human_check":true,"extra":1,"reason":"x"} still decodes.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        return SuspectErrorResponse(
            check ?: throw Util.missingProperty("check", "human_check", reader),
            reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SuspectErrorResponse?) {
        // Only non-null values are written; nullable values need the nullSafe() wrapper named in
        // the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("human_check")
        booleanAdapter.toJson(writer, value.humanCheck)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("SuspectErrorResponse")
            append(')')
        }
    }

}

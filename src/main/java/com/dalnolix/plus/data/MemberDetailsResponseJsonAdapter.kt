/*
 * Reads and writes MemberDetailsResponse as a JSON object holding one string, status. fromJson
 * skips every other key. It rejects a null status at once and a missing one after the object
 * closes. toJson writes the single field.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Kotlin JSON adapter for [MemberDetailsResponse].
 */
public class MemberDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MemberDetailsResponse>() {
    /**
     * selectName gives index 0 for status; any other name yields -1 and is skipped along with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    public override fun fromJson(reader: JsonReader): MemberDetailsResponse {
        var nullableStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array too, so unknown fields of
                    // any shape pass through.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    nullableStatus = stringAdapter.fromJson(reader)
                    if (nullableStatus == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        if (nullableStatus == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        return MemberDetailsResponse(
                status = nullableStatus
                )
    }

    public override fun toJson(writer: JsonWriter, value_: MemberDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MemberDetailsResponse").append(')')
    }
}

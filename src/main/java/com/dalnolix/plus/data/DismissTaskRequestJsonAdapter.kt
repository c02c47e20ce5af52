/*
 * Converts DismissTaskRequest to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object's names and fills two nullable locals, then checks that both are set
 * before building the request. toJson writes both fields in a fixed order. One String adapter,
 * built in the constructor, serves both fields.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Kotlin JSON adapter for [DismissTaskRequest].
 */
public class DismissTaskRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DismissTaskRequest>() {
    /**
     * selectName returns an index into this list, so 0 means taskId and 1 means reason; reordering
     * these names must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "taskId")

    public override fun fromJson(reader: JsonReader): DismissTaskRequest {
        var nullableTaskId: String? = null
        var nullableReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    nullableTaskId = stringAdapter.fromJson(reader)
                    // A JSON null for a present key fails here at once, rather than being reported
                    // later as missing.
                    if (nullableTaskId == null) {
                        throw Util.unexpectedNull("taskId", "taskId", reader)
                    }
                    continue
                }
                1 -> {
                    nullableReason = stringAdapter.fromJson(reader)
                    if (nullableReason == null) {
                        throw Util.unexpectedNull("reason", "reason", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a key absent from the whole object is caught; for
        // example, {"taskId":"a"} fails on reason.
        if (nullableTaskId == null) {
            throw Util.missingProperty("taskId", "taskId", reader)
        }
        if (nullableReason == null) {
            throw Util.missingProperty("reason", "reason", reader)
        }
        return DismissTaskRequest(
                taskId = nullableTaskId,
                reason = nullableReason
                )
    }

    public override fun toJson(writer: JsonWriter, value_: DismissTaskRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taskId")
        stringAdapter.toJson(writer, value_.taskId)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the type name and 1
     * for ')'.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DismissTaskRequest").append(')')
    }
}

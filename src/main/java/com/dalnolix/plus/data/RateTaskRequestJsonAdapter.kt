/*
 * Converts RateTaskRequest to and from a JSON object. fromJson matches each name against three
 * options. It reads taskId and reason with a shared String adapter and rating with an Int adapter,
 * then requires all three before constructing the request. toJson writes taskId, rating and reason
 * in that order, whatever the key order of the input.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Kotlin JSON adapter for [RateTaskRequest].
 */
public class RateTaskRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RateTaskRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "rating", "reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "taskId")

    /**
     * Built from the primitive int type, so rating must be a JSON number that fits in an Int; a
     * fraction such as 4.5 fails to read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "rating")

    public override fun fromJson(reader: JsonReader): RateTaskRequest {
        var nullableTaskId: String? = null
        var nullableRating: Int? = null
        var nullableReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indexes follow the order in options: 0 is taskId, 1 is rating and 2 is
            // reason.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    nullableTaskId = stringAdapter.fromJson(reader)
                    if (nullableTaskId == null) {
                        throw Util.unexpectedNull("taskId", "taskId", reader)
                    }
                    continue
                }
                1 -> {
                    // A present rating of null is rejected here, unlike a missing one, which is
                    // reported after endObject.
                    nullableRating = intAdapter.fromJson(reader)
                    if (nullableRating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                    continue
                }
                2 -> {
                    nullableReason = stringAdapter.fromJson(reader)
                    if (nullableReason == null) {
                        throw Util.unexpectedNull("reason", "reason", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in field order, so if both taskId and rating are absent, the
        // error names taskId.
        if (nullableTaskId == null) {
            throw Util.missingProperty("taskId", "taskId", reader)
        }
        if (nullableRating == null) {
            throw Util.missingProperty("rating", "rating", reader)
        }
        if (nullableReason == null) {
            throw Util.missingProperty("reason", "reason", reader)
        }
        return RateTaskRequest(
                taskId = nullableTaskId,
                rating = nullableRating,
                reason = nullableReason
                )
    }

    public override fun toJson(writer: JsonWriter, value_: RateTaskRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taskId")
        stringAdapter.toJson(writer, value_.taskId)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RateTaskRequest").append(')')
    }
}

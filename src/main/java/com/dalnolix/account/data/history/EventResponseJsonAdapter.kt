/*
 * Reads and writes EventResponse as a JSON object with the keys type, date, points and
 * description. Incoming names are matched against a fixed Options table, and its index order
 * drives the branches in fromJson, so the two must stay in step. Type and date share a non-null
 * string adapter and fail on an explicit null or on absence. Points and description use nullable
 * adapters and stay null when missing. Unknown keys are skipped.
 */
package com.dalnolix.account.data.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventResponse>() {

    /**
     * Index order is what selectName returns: 0 type, 1 date, 2 points, 3 description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "date",
        "points",
        "description"
    )

    /**
     * Shared by both required string fields, type and date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Uses the boxed Integer type so a JSON null can be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "points"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * Refuses a null value outright instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: EventResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value.points)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * Locals start null so that a key absent from the input can be detected after the loop; a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): EventResponse {
        var _type: String? = null
        var _date: String? = null
        var _points: Int? = null
        var _description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for type is rejected here, separately from the key
                    // being absent, which is caught after the loop.
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                1 -> {
                    _date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader
                    )
                }
                // A null for points is accepted and kept as is.
                2 -> {
                    _points = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    _description = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unknown key, both the name and its value are skipped so the reader
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key throws here; for example {"type":"x"} fails on date.
        return EventResponse(
            type = _type ?: throw Util.missingProperty("type", "type", reader),
            date = _date ?: throw Util.missingProperty("date", "date", reader),
            points = _points,
            description = _description
        )
    }

    /**
     * Label shown when the adapter is printed; 35 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EventResponse").append(')')
    }
}

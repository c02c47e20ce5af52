/*
 * Reads and writes HistoryResponse, mapping the JSON key activities to eventList and more to
 * hasMore. The list is parsed through an adapter for List<EventResponse> taken from the same Moshi
 * instance, so each element goes through whatever EventResponse adapter Moshi supplies. Both keys
 * are required: an explicit null throws unexpectedNull, an absent key throws missingProperty once
 * the object ends, and unknown keys are skipped.
 */
package com.dalnolix.account.data.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryResponse>() {

    /**
     * Index 0 is activities and 1 is more, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activities", "more")

    private val listOfEventResponseAdapter: JsonAdapter<List<EventResponse>> =
        moshi.adapter<List<EventResponse>>(
            Types.newParameterizedType(List::class.java, EventResponse::class.java),
            emptySet(),
            "eventList"
        )

    /**
     * The !! holds because Boolean always has a primitive Java class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "hasMore"
    )

    /**
     * Writes activities before more; a null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: HistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activities")
        listOfEventResponseAdapter.toJson(writer, value.eventList)
        writer.name("more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HistoryResponse {
        var _eventList: List<EventResponse>? = null
        var _hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages name both the Kotlin property and the JSON key, here
                    // eventList and activities.
                    _eventList = listOfEventResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventList",
                        "activities",
                        reader
                    )
                }
                1 -> {
                    _hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore",
                        "more",
                        reader
                    )
                }
                -1 -> {
                    // An unknown key has its name and value skipped so parsing continues at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"activities":[]} with no more key fails here on hasMore.
        return HistoryResponse(
            eventList = _eventList ?: throw Util.missingProperty("eventList", "activities", reader),
            hasMore = _hasMore ?: throw Util.missingProperty("hasMore", "more", reader)
        )
    }

    /**
     * Label shown when the adapter is printed; 37 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HistoryResponse").append(')')
    }
}

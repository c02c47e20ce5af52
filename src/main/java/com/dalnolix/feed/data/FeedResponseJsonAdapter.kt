/*
 * Reads and writes FeedResponse as a JSON object with four required keys: the last-seen string
 * map, an int next offset, a long next_offset_valid_until value and a list of Widget. fromJson
 * stores each value in a nullable local as its key comes by, in any order, and builds the response
 * only when all four were seen; toJson writes the four keys back in a fixed order.
 */
package com.dalnolix.feed.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedResponse>() {
    /**
     * The indexes follow this order: 0 last_seen, 1 next_offset, 2 next_offset_valid_until, 3 widgets.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("last_seen", "next_offset", "next_offset_valid_until", "widgets")
    /**
     * Each field type gets its own adapter, fetched from Moshi once when this adapter is built;
     * the widget list hands each element to the Widget adapter Moshi supplies.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "lastSeen")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextOffset")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "nextOffsetValidUntil")
    private val listOfWidgetAdapter: JsonAdapter<List<Widget>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(), "widgets")

    override fun fromJson(reader: JsonReader): FeedResponse {
        var lastSeen: Map<String, String>? = null
        var nextOffset: Int? = null
        var nextOffsetValidUntil: Long? = null
        var widgets: List<Widget>? = null
        reader.beginObject()
        // Keys may come in any order and unknown ones are skipped; a key seen twice keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lastSeen = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeen", "last_seen", reader)
                // next_offset is read as a Kotlin Int, so a JSON null or a value outside the int
                // range makes this read fail.
                1 -> nextOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextOffset", "next_offset", reader)
                2 -> nextOffsetValidUntil = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextOffsetValidUntil", "next_offset_valid_until", reader)
                3 -> widgets = listOfWidgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen is reported as missing here; for example
        // {"last_seen":{},"next_offset":20,"widgets":[]} fails on next_offset_valid_until, while
        // an empty last_seen map or widget list is accepted.
        return FeedResponse(
            lastSeen = lastSeen ?: throw Util.missingProperty("lastSeen", "last_seen", reader),
            nextOffset = nextOffset ?: throw Util.missingProperty("nextOffset", "next_offset", reader),
            nextOffsetValidUntil = nextOffsetValidUntil
                ?: throw Util.missingProperty("nextOffsetValidUntil", "next_offset_valid_until", reader),
            widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_seen")
        mapOfStringStringAdapter.toJson(writer, value_.lastSeen)
        writer.name("next_offset")
        intAdapter.toJson(writer, value_.nextOffset)
        writer.name("next_offset_valid_until")
        longAdapter.toJson(writer, value_.nextOffsetValidUntil)
        writer.name("widgets")
        listOfWidgetAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedResponse)"
}

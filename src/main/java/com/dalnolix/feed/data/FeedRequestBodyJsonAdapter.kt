/*
 * Converts FeedRequestBody to and from a JSON object whose one required key, last_seen, holds the
 * lastSeen string-to-string map; the map itself is read and written by Moshi's parameterized Map
 * adapter.
 */
package com.dalnolix.feed.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FeedRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("last_seen")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "lastSeen")

    override fun fromJson(reader: JsonReader): FeedRequestBody {
        var lastSeen: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected at once, with both the property and the JSON key in the
                // message; if last_seen repeats, the later map wins.
                0 -> lastSeen = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeen", "last_seen", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No last_seen key at all ends here with a missing-property error, so an empty object {}
        // never yields a body, while an empty map {"last_seen":{}} does.
        return FeedRequestBody(lastSeen ?: throw Util.missingProperty("lastSeen", "last_seen", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FeedRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_seen")
        mapOfStringStringAdapter.toJson(writer, value_.lastSeen)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedRequestBody)"
}

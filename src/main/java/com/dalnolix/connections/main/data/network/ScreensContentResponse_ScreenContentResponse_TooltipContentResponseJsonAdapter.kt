/*
 * Maps a JSON object with optional "active", "expiring" and "expired" keys to
 * TooltipContentResponse and back, each holding nullable StyledText. fromJson routes every known
 * key to one shared nullable adapter and skips unknown keys. Absent or JSON-null keys pass through
 * as null, so no key is required. toJson writes the three keys in the options order.
 */
package com.dalnolix.connections.main.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.dalnolix.connections.main.data.network.ScreensContentResponse.ScreenContentResponse.TooltipContentResponse

class ScreensContentResponse_ScreenContentResponse_TooltipContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TooltipContentResponse>() {
    /**
     * selectName returns the position in this list, so in the when below index 0 is "active", 1 is
     * "expiring" and 2 is "expired".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "expiring", "expired")

    private val nullableStyledTextAdapter: JsonAdapter<StyledText?> = moshi.adapter(StyledText::class.java, emptySet<Annotation>(), "active")

    /**
     * The capacity of 89 is 21 for the prefix, 67 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(89) {
            append("GeneratedJsonAdapter(").append("ScreensContentResponse.ScreenContentResponse.TooltipContentResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TooltipContentResponse {
        var _active: StyledText? = null
        var _expiring: StyledText? = null
        var _expired: StyledText? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _active = nullableStyledTextAdapter.fromJson(reader)
                1 -> _expiring = nullableStyledTextAdapter.fromJson(reader)
                2 -> _expired = nullableStyledTextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TooltipContentResponse(
            active = _active,
            expiring = _expiring,
            expired = _expired,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TooltipContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        nullableStyledTextAdapter.toJson(writer, value_.active)
        writer.name("expiring")
        nullableStyledTextAdapter.toJson(writer, value_.expiring)
        writer.name("expired")
        nullableStyledTextAdapter.toJson(writer, value_.expired)
        writer.endObject()
    }
}

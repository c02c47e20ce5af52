/*
 * Converts a RangeResponse to and from JSON with Moshi, using one Int adapter for both of its
 * keys. Both keys are required and neither has a default, so fromJson always calls the constructor
 * directly and needs no mask or cached constructor.
 */
package com.dalnolix.flash.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse.PromptResponse.RangeResponse

@StabilityInferred(parameters = 0)
class SurveyResponse_ScreenResponse_PromptResponse_RangeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeResponse>() {
    /**
     * The JSON key startIndex is stored in the property starIndex. The position of each name here
     * selects its branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startIndex", "endIndex")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "starIndex")

    override fun toJson(writer: JsonWriter, value: RangeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startIndex")
        intAdapter.toJson(writer, value.starIndex)
        writer.name("endIndex")
        intAdapter.toJson(writer, value.endIndex)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RangeResponse {
        var starIndex: Int? = null
        var endIndex: Int? = null

        reader.beginObject()
        // Unknown keys are skipped, so extra fields in the payload do not break parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    starIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("starIndex", "startIndex", reader)
                1 ->
                    endIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endIndex", "endIndex", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails here, and the error names both the property and the JSON
        // key.
        return RangeResponse(
            starIndex = starIndex ?: throw Util.missingProperty("starIndex", "startIndex", reader),
            endIndex = endIndex ?: throw Util.missingProperty("endIndex", "endIndex", reader)
        )
    }

    /**
     * 80 is the exact length: 21 for the prefix, 58 for the class path and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.PromptResponse.RangeResponse")
        append(')')
    }
}

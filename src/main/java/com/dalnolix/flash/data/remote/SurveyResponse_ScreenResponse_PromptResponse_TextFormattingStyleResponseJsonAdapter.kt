/*
 * Converts a TextFormattingStyleResponse to and from JSON with Moshi. Its bold and italic keys
 * each hold a nullable list of RangeResponse, and one list adapter reads and writes both. fromJson
 * records in a mask which keys appeared and calls the plain constructor when both did. Otherwise
 * it calls a reflective defaults constructor, which it caches in constructorRef.
 */
package com.dalnolix.flash.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse.PromptResponse.RangeResponse
import com.dalnolix.flash.data.remote.SurveyResponse.ScreenResponse.PromptResponse.TextFormattingStyleResponse
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SurveyResponse_ScreenResponse_PromptResponse_TextFormattingStyleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextFormattingStyleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bold", "italic")

    /**
     * The list adapter hands each element to whatever adapter Moshi supplies for RangeResponse.
     */
    private val nullableListOfRangeResponseAdapter: JsonAdapter<List<RangeResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RangeResponse::class.java), emptySet(),
        "bold")

    /**
     * Filled on the first read that lacks a key; reads that contain both keys never touch it.
     */
    @Volatile
    private var constructorRef: Constructor<TextFormattingStyleResponse>? = null

    override fun toJson(writer: JsonWriter, value: TextFormattingStyleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bold")
        nullableListOfRangeResponseAdapter.toJson(writer, value.bold)
        writer.name("italic")
        nullableListOfRangeResponseAdapter.toJson(writer, value.italic)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TextFormattingStyleResponse {
        var bold: List<RangeResponse>? = null
        var italic: List<RangeResponse>? = null

        // Each property read clears its bit; a partly set mask selects the defaults constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still clears the bit, so the property receives null instead
                    // of its default.
                    bold = nullableListOfRangeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    italic = nullableListOfRangeResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with the 1 and 2 bits cleared. Example: JSON holding only bold leaves mask0 at
        // -2, so italic takes its default through the constructor below.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return TextFormattingStyleResponse(
                bold = bold as List<RangeResponse>?,
                italic = italic as List<RangeResponse>?
            )
        }
        val constructorRef =
            this.constructorRef ?: TextFormattingStyleResponse::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the defaults-marker parameter.
        return constructorRef.newInstance(bold, italic, mask0, null)
    }

    /**
     * 94 is the exact string length: 21 for the prefix, 72 for the class path and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(94) {
        append("GeneratedJsonAdapter(").append("SurveyResponse.ScreenResponse.PromptResponse.TextFormattingStyleResponse")
        append(')')
    }
}

/*
 * Maps OpinionResponse.Statistics to a JSON object whose single required key "responses" is
 * delegated to the Moshi adapter for Responses. Any other key is skipped when reading.
 */
package com.dalnolix.opinion

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class OpinionResponse_StatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OpinionResponse.Statistics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responses")

  private val responsesAdapter: JsonAdapter<OpinionResponse.Statistics.Responses> =
      moshi.adapter(OpinionResponse.Statistics.Responses::class.java, emptySet(), "responses")

  /**
   * The capacity 48 covers the 21-character prefix, the 26-character nested name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("OpinionResponse.Statistics").append(')')
  }

  override fun fromJson(reader: JsonReader): OpinionResponse.Statistics {
    var responses: OpinionResponse.Statistics.Responses? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and an absent key fails after endObject, so this adapter
        // never builds a Statistics without Responses.
        0 -> responses = responsesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responses",
            "responses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpinionResponse.Statistics(
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null, so callers that need null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: OpinionResponse.Statistics?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responses")
    responsesAdapter.toJson(writer, value.responses)
    writer.endObject()
  }
}

/*
 * Reads and writes FlashSurveyResponse JSON with Moshi's streaming API. fromJson walks the object
 * once, dispatching on the index selectName gives against the options table, and keeps each value
 * in a nullable local. After endObject it builds the object, throwing for any required field that
 * never appeared. No constructor parameter has a default, so no mask or reflective constructor is
 * needed. toJson writes the six keys in the same order as the table.
 */
package com.dalnolix.flash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FlashSurveyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlashSurveyResponse>() {
  /**
   * selectName returns the position in this list, so reordering it means renumbering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "ends_in",
      "points", "visa_id", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "duration")

  /**
   * Reads points through JsonReader.nextLong, which throws on a fractional or out-of-range number
   * instead of rounding it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "points")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FlashSurveyResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlashSurveyResponse {
    var id: String? = null
    var duration: String? = null
    var endsIn: String? = null
    // Boxed so that a missing points key can be told apart from a real 0.
    var points: Long? = null
    var visaId: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // duration accepts an explicit JSON null, and an absent key leaves it null too, so both
          // decode the same way.
          duration = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          endsIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsIn", "ends_in",
              reader)
        }
        3 -> {
          points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
              reader)
        }
        4 -> {
          visaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visaId",
              "visa_id", reader)
        }
        5 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","ends_in":"1h","points":5,"visa_id":"v","url":"u"} decodes with duration
    // null, while dropping url makes missingProperty throw for url.
    return FlashSurveyResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        duration = duration,
        endsIn = endsIn ?: throw Util.missingProperty("endsIn", "ends_in", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        visaId = visaId ?: throw Util.missingProperty("visaId", "visa_id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: FlashSurveyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("duration")
    // duration is named even when null; the writer's serializeNulls setting decides whether it
    // appears in the output.
    nullableStringAdapter.toJson(writer, value.duration)
    writer.name("ends_in")
    stringAdapter.toJson(writer, value.endsIn)
    writer.name("points")
    longAdapter.toJson(writer, value.points)
    writer.name("visa_id")
    stringAdapter.toJson(writer, value.visaId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}

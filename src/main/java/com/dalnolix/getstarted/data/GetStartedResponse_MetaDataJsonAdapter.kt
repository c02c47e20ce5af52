/*
 * Maps the four metadata fields between their snake_case JSON keys and MetaData. One Int adapter
 * is shared by the three numeric fields and one Boolean adapter serves the claimed flag. fromJson
 * gathers values into nullable locals, skips unknown keys and then requires all four, while toJson
 * writes all four keys in a fixed order.
 */
package com.dalnolix.getstarted.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.getstarted.data.GetStartedResponse.MetaData

public class GetStartedResponse_MetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetaData>() {
  /**
   * Position here is the index selectName returns: total_points 0, time_left 1, days_to_complete
   * 2, points_claimed 3, and -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_points", "time_left",
      "days_to_complete", "points_claimed")

  /**
   * This one adapter serves all three Int fields, although it is requested under the totalPoints
   * name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalPoints")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "pointsClaimed")

  /**
   * The capacity 49 equals the length of the result: 21 + 27 ("GetStartedResponse.MetaData") + 1.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetStartedResponse.MetaData").append(')')
  }

  public override fun fromJson(reader: JsonReader): MetaData {
    var totalPoints: Int? = null
    var timeLeft: Int? = null
    var daysToComplete: Int? = null
    var pointsClaimed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four keys throws immediately, naming both the property and
        // the JSON key.
        0 -> totalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPoints",
            "total_points", reader)
        1 -> timeLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLeft",
            "time_left", reader)
        2 -> daysToComplete = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysToComplete",
            "days_to_complete", reader)
        3 -> pointsClaimed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsClaimed",
            "points_claimed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue after skipName discards the unrecognised member's whole value, nested
          // content included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence checks run only after the whole object is read. For example,
    // {"total_points":5,"time_left":2,"days_to_complete":3} parses to the end and then throws for
    // points_claimed.
    return MetaData(
        totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "total_points",
            reader),
        timeLeft = timeLeft ?: throw Util.missingProperty("timeLeft", "time_left", reader),
        daysToComplete = daysToComplete ?: throw Util.missingProperty("daysToComplete",
            "days_to_complete", reader),
        pointsClaimed = pointsClaimed ?: throw Util.missingProperty("pointsClaimed",
            "points_claimed", reader)
    )
  }

  /**
   * Writing refuses null instead of emitting JSON null. Wrap the adapter with nullSafe() when null
   * is possible.
   */
  public override fun toJson(writer: JsonWriter, value_: MetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_points")
    intAdapter.toJson(writer, value_.totalPoints)
    writer.name("time_left")
    intAdapter.toJson(writer, value_.timeLeft)
    writer.name("days_to_complete")
    intAdapter.toJson(writer, value_.daysToComplete)
    writer.name("points_claimed")
    booleanAdapter.toJson(writer, value_.pointsClaimed)
    writer.endObject()
  }
}

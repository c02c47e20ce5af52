/*
 * Converts WeeklyBonusResponse to and from a JSON object with keys id, points and boost_points.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. After the closing
 * brace it requires all three. toJson always writes the same three keys in a fixed order. One int
 * adapter is shared by points and boost_points.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WeeklyBonusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeeklyBonusResponse>() {
  /**
   * Indices 0, 1 and 2 map to id, points and boost_points in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "points", "boost_points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "points")

  /**
   * The capacity 41 is only a StringBuilder size hint for this label, not a limit.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WeeklyBonusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): WeeklyBonusResponse {
    reader.beginObject()
    var id: String? = null
    var points: Int? = null
    var boostPoints: Int? = null
    while (reader.hasNext()) {
      // For example, {"points":5,"id":"w1","extra":true,"boost_points":2} sets points, then id,
      // skips extra via -1, then sets boostPoints, giving WeeklyBonusResponse("w1", 5, 2).
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        2 -> boostPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boostPoints",
            "boost_points", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeeklyBonusResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      points = points ?: throw Util.missingProperty("points", "points", reader),
      boostPoints = boostPoints ?: throw Util.missingProperty("boostPoints", "boost_points", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WeeklyBonusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("boost_points")
    intAdapter.toJson(writer, value_.boostPoints)
    writer.endObject()
  }
}

/*
 * Converts PointsResponse to and from a JSON object holding one points number, using the Long
 * adapter from Moshi for the value. fromJson scans every name, keeps the points value, skips
 * unknown keys and fails if points is absent or null; toJson writes points as the only key.
 */
package com.dalnolix.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("points")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "points")

  override fun fromJson(reader: JsonReader): PointsResponse {
    var points: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated points key keeps the last value; a JSON null throws at once.
        0 -> points = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so an object without points fails after being fully read.
    return PointsResponse(
        points = points ?: throw Util.missingProperty("points", "points", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PointsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    longAdapter.toJson(writer, value_.points)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 for the prefix, 14 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PointsResponse").append(')')
  }
}

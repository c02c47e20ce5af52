/*
 * Reads and writes AnniversaryBonusResponse as a JSON object with keys id, boost_points, month,
 * year and year_count. fromJson fills nullable locals as keys arrive in any order and ignores
 * unknown keys. It then requires every field. toJson writes all five keys in a fixed order. One
 * string adapter serves id and month, and one int adapter serves the three numbers.
 */
package com.dalnolix.plus.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnniversaryBonusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnniversaryBonusResponse>() {
  /**
   * Positions here must match the when branches in fromJson: 0 id, 1 boost_points, 2 month, 3
   * year, 4 year_count. Reordering one needs the other changed too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "boost_points", "month",
      "year", "year_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "boostPoints")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AnniversaryBonusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AnniversaryBonusResponse {
    reader.beginObject()
    // Locals start as null, so after the loop null means the key never appeared; a repeated key
    // simply overwrites the earlier value.
    var id: String? = null
    var boostPoints: Int? = null
    var month: String? = null
    var year: Int? = null
    var yearCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Error helpers take both the Kotlin property and the JSON key, e.g. boostPoints and
        // boost_points, so a message can be traced to either side.
        1 -> boostPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boostPoints",
            "boost_points", reader)
        2 -> month = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month",
            reader)
        3 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        4 -> yearCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yearCount",
            "year_count", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are checked only after the closing brace is consumed. An object lacking month
    // therefore fails with missingProperty even if every other key is valid.
    reader.endObject()
    return AnniversaryBonusResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      boostPoints = boostPoints ?: throw Util.missingProperty("boostPoints", "boost_points",
          reader),
      month = month ?: throw Util.missingProperty("month", "month", reader),
      year = year ?: throw Util.missingProperty("year", "year", reader),
      yearCount = yearCount ?: throw Util.missingProperty("yearCount", "year_count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AnniversaryBonusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed regardless of the order in which keys were read.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("boost_points")
    intAdapter.toJson(writer, value_.boostPoints)
    writer.name("month")
    stringAdapter.toJson(writer, value_.month)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.name("year_count")
    intAdapter.toJson(writer, value_.yearCount)
    writer.endObject()
  }
}

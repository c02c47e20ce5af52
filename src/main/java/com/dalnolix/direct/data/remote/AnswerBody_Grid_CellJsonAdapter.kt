/*
 * Converts a grid cell to and from a JSON object with rowId and columnId strings, and one string
 * adapter serves both fields.
 */
package com.dalnolix.direct.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnswerBody_Grid_CellJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerBody.Grid.Cell>() {
  private val options: JsonReader.Options = JsonReader.Options
      .of("rowId", "columnId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "rowId")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AnswerBody.Grid.Cell").append(')')
  }

  override fun fromJson(reader: JsonReader): AnswerBody.Grid.Cell {
    var rowId: String? = null
    var columnId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Both ids are required: a JSON null throws unexpectedNull here, and an absent name throws
      // missingProperty at construction. If a name repeats, the last value read wins.
      when (reader.selectName(options)) {
        0 -> {
          rowId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowId", "rowId", reader)
        }
        1 -> {
          columnId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnId", "columnId", reader)
        }
        -1 -> {
          // Any other name is skipped along with its value, so extra keys in a cell never fail the
          // decode.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnswerBody.Grid.Cell(
        rowId = rowId ?: throw Util.missingProperty("rowId", "rowId", reader),
        columnId = columnId ?: throw Util.missingProperty("columnId", "columnId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnswerBody.Grid.Cell?) {
    // A null cell throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rowId")
    stringAdapter.toJson(writer, value_.rowId)
    writer.name("columnId")
    stringAdapter.toJson(writer, value_.columnId)
    writer.endObject()
  }
}

/*
 * Reads and writes ErrorResponse as a JSON object with one string field named "error". fromJson
 * scans every name, keeps the last "error" value, skips unknown names, and fails if "error" is
 * absent or null. toJson writes that one field and rejects a null value.
 */
package com.dalnolix.safe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter public constructor(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "error")

  override fun fromJson(reader: JsonReader): ErrorResponse {
    reader.beginObject()
    var error: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than storing null, since the property is non-null.
          error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return ErrorResponse(error ?: throw Util.missingProperty("error", "error", reader))
  }

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }
}

/*
 * Reads and writes ErrorResponse JSON with Moshi. fromJson walks the object's keys against a fixed
 * options table and builds the object only after endObject, so key order does not matter. The code
 * field goes through a non-null string adapter and the message through a nullable one. toJson
 * writes error_code and then message.
 */
package com.dalnolix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * The position in this table is what selectName returns: 0 for error_code, 1 for message, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error_code",
  "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): ErrorResponse {
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for error_code fails here instead of at the final check.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
              "error_code", reader)
        }

        1 -> {
          message = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing error_code throws, while a missing or null message stays null. A repeated key
    // keeps its last value.
    return ErrorResponse(
        code = code ?: throw Util.missingProperty("code", "error_code", reader),
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}

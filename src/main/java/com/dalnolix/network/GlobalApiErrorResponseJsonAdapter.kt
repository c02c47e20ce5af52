/*
 * Reads and writes GlobalApiErrorResponse JSON with Moshi. fromJson matches each key against a
 * one-entry options table, skips unknown keys, and builds the object after endObject. The message
 * must be present and non-null. toJson writes the same single key back.
 */
package com.dalnolix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GlobalApiErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalApiErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun fromJson(reader: JsonReader): GlobalApiErrorResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for message and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent message key throws missingProperty, and a JSON null throws earlier through
    // unexpectedNull.
    return GlobalApiErrorResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GlobalApiErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GlobalApiErrorResponse").append(')') }
}

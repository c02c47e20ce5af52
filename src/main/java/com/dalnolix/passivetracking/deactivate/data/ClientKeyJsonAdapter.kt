/*
 * Reads and writes ClientKey as a JSON object with a single client_key member. fromJson matches
 * each name against a prebuilt options table, passes the matching value to a nullable String
 * adapter and skips every other member; toJson writes that one member back.
 */
package com.dalnolix.passivetracking.deactivate.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ClientKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_key")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "clientKey")

  override fun fromJson(reader: JsonReader): ClientKey? {
    var clientKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for client_key and -1 for any other name, so a missing key leaves
      // clientKey null and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> clientKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientKey(
        clientKey = clientKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_key")
    nullableStringAdapter.toJson(writer, value_.clientKey)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ClientKey").append(')')
  }
}

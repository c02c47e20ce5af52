/*
 * Converts ClientKey to and from a JSON object with a single client_key field. Reading accepts
 * extra fields and a missing key, and a missing key gives a ClientKey whose key is null. Writing
 * always emits client_key, even when its value is null.
 */
package com.dalnolix.passivetracking.data.deactivate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ClientKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientKey")

  override fun toString(): String = "GeneratedJsonAdapter(${"ClientKey"})"

  override fun fromJson(reader: JsonReader): ClientKey {
    var clientKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for client_key and -1 for any other name, and the code skips that
      // name together with its value.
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
        clientKey = clientKey,
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientKey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_key")
    nullableStringAdapter.toJson(writer, value.clientKey)
    writer.endObject()
  }
}

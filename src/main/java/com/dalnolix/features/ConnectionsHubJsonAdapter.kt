/*
 * Reads and writes ConnectionsHub as a JSON object with one required member, "configuration",
 * whose body is handled by the Configuration adapter taken from Moshi. fromJson accepts members in
 * any order and skips names it does not know, then builds the object once the closing brace is
 * consumed. toJson writes that single member back.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [ConnectionsHub]
 */
class ConnectionsHubJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectionsHub>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<ConnectionsHub.Configuration> =
      moshi.adapter<ConnectionsHub.Configuration>(ConnectionsHub.Configuration::class.java, emptySet(), "configuration")

  /**
   * Capacity 36 is the exact label length: 21 prefix characters, 14 for the class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConnectionsHub").append(')') }

  override fun fromJson(reader: JsonReader): ConnectionsHub {
    var configuration: ConnectionsHub.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configuration = configurationAdapter.fromJson(reader)
          // An explicit JSON null fails here, while an absent member fails after the loop; if the
          // name repeats, the last value wins.
          if (configuration == null) {
            throw Util.unexpectedNull("configuration", "configuration", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next member.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectionsHub(
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectionsHub?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value.configuration)
    writer.endObject()
  }
}

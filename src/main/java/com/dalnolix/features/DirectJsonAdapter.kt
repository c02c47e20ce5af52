/*
 * Converts Direct to and from a JSON object with one known key, "configuration". The value of that
 * key goes to the Direct.Configuration adapter from Moshi, and every other key is skipped. Reading
 * fails if configuration is missing or null, and writing rejects a null Direct.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectJsonAdapter(moshi: Moshi) : JsonAdapter<Direct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<Direct.Configuration> =
      moshi.adapter(Direct.Configuration::class.java, emptySet(), "configuration")

  override fun fromJson(reader: JsonReader): Direct {
    var configuration: Direct.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key repeats, the last occurrence wins. A JSON null is rejected at once rather
          // than left for the missing-key check after the loop.
          configuration = configurationAdapter.fromJson(reader)
          if (configuration == null) {
            throw Util.unexpectedNull("configuration", "configuration", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Direct(
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Direct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes exactly one key; the nested adapter decides how the configuration's own fields
    // appear.
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Direct").append(')') }
}

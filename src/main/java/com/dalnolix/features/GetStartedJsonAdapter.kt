/*
 * Reads and writes GetStarted as a JSON object with one required "configuration" key. The nested
 * value is passed to the Configuration adapter that Moshi supplies.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetStartedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetStarted>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "configuration")

  private val configurationAdapter: JsonAdapter<GetStarted.Configuration> =
      moshi.adapter<GetStarted.Configuration>(GetStarted.Configuration::class.java, emptySet(),
      "configuration")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("GetStarted").append(')') }

  override fun fromJson(reader: JsonReader): GetStarted {
    var configuration: GetStarted.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "configuration" and -1 for any other key. A repeated key
      // overwrites the earlier value, and a JSON null throws a JsonDataException at once.
      when (reader.selectName(options)) {
        0 -> configuration= configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "configuration", "configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, configuration is still null here and missingProperty throws, so a
    // GetStarted built by this adapter always has a configuration.
    return GetStarted(
        configuration = configuration ?: throw Util.missingProperty("configuration",
        "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetStarted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    // features returns the stored configuration, which becomes the nested object.
    configurationAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}

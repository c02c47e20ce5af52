/*
 * Reads and writes PrivacyLevels as a JSON object with one required key, configuration, whose
 * value goes through Moshi's adapter for PrivacyLevels.Configuration; fromJson walks the object's
 * keys and toJson writes the one key back.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Written in the form of the other generated adapters, which Moshi finds by name for
 * PrivacyLevels: "configuration" is required and non-null.
 */
class PrivacyLevelsJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyLevels>() {
  /**
   * selectName returns 0 for configuration and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<PrivacyLevels.Configuration> =
      moshi.adapter(PrivacyLevels.Configuration::class.java, emptySet(), "configuration")

  override fun toString(): String = "GeneratedJsonAdapter(PrivacyLevels)"

  override fun fromJson(reader: JsonReader): PrivacyLevels {
    var configuration: PrivacyLevels.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once; a repeated key overwrites the earlier value.
        0 -> configuration = configurationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("configuration", "configuration", reader)
        -1 -> {
          // Unknown keys and their values, nested or not, are consumed so the loop can go on to
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A still-null configuration means the key never appeared, reported as a missing property
    // rather than a null value.
    return PrivacyLevels(
        configuration = configuration
            ?: throw Util.missingProperty("configuration", "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyLevels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}

/*
 * Reads and writes Rewards as a JSON object with one configuration key, handing the nested value
 * to the Moshi adapter for Rewards.Configuration.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RewardsJsonAdapter(moshi: Moshi) : JsonAdapter<Rewards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<Rewards.Configuration> =
      moshi.adapter(Rewards.Configuration::class.java, emptySet(), "configuration")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Rewards").append(')')
  }

  override fun fromJson(reader: JsonReader): Rewards {
    // Stays null until the key is read, so a missing key can be detected after the loop.
    var configuration: Rewards.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull, while a key that never appears fails
        // later with missingProperty.
        0 -> configuration = configurationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configuration", "configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Rewards(
        configuration = configuration ?: throw Util.missingProperty("configuration",
        "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Rewards?) {
    // A null Rewards is refused; callers that want null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value.configuration)
    writer.endObject()
  }
}

/*
 * Reads and writes Settings as a JSON object with id, section and weight keys. fromJson fills
 * nullable locals from Moshi's String and Int adapters and skips unknown keys. It builds Settings
 * only when all three keys were seen with non-null values.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "section", "weight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by section and weight, since both are plain Int values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "section")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')')
  }

  override fun fromJson(reader: JsonReader): Settings {
    var id: String? = null
    var section: Int? = null
    var weight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws unexpectedNull naming that key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
            "section", reader)
        2 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty; for example, an object with only id and
    // section fails on weight.
    return Settings(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        section = section ?: throw Util.missingProperty("section", "section", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Settings?) {
    // Output writes id, section and weight in this fixed order, whatever order the input used.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("section")
    intAdapter.toJson(writer, value.section)
    writer.name("weight")
    intAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}

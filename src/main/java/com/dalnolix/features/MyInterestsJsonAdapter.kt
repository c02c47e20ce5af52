/*
 * Converts MyInterests to and from a JSON object whose only required member is "configuration",
 * handing that member to the MyInterests.Configuration adapter obtained from Moshi. Members may
 * arrive in any order, and unknown names are skipped. The object is constructed only after the
 * whole JSON object has been read.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [MyInterests]
 */
class MyInterestsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyInterests>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<MyInterests.Configuration> =
      moshi.adapter<MyInterests.Configuration>(MyInterests.Configuration::class.java, emptySet(), "configuration")

  /**
   * 33 characters: the 21-character prefix, 11 for "MyInterests" and the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MyInterests").append(')') }

  override fun fromJson(reader: JsonReader): MyInterests {
    var configuration: MyInterests.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configuration = configurationAdapter.fromJson(reader)
          // Rejects "configuration": null immediately; a missing member is reported separately by
          // missingProperty below, and a duplicate name keeps its last value.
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
    return MyInterests(
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MyInterests?) {
    // A null value is refused instead of being written as JSON null; wrapping the adapter with
    // nullSafe() is what allows nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value.configuration)
    writer.endObject()
  }
}

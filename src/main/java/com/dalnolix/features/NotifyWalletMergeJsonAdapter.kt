/*
 * Reads and writes NotifyWalletMerge as a JSON object whose single required "configuration" value
 * is handed to Moshi's adapter for NotifyWalletMerge.Configuration. The class declares no default
 * values, so there is no mask or cached constructor and the primary constructor is always used.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotifyWalletMergeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotifyWalletMerge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<NotifyWalletMerge.Configuration> =
      moshi.adapter(NotifyWalletMerge.Configuration::class.java, emptySet(), "configuration")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NotifyWalletMerge").append(')') }

  public override fun fromJson(reader: JsonReader): NotifyWalletMerge? {
    var configuration: NotifyWalletMerge.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for configuration throws unexpectedNull immediately.
        0 -> configuration = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configuration",
            "configuration", reader)
      }
    }
    reader.endObject()
    // An object without the key, such as {}, fails here with missingProperty once the whole object
    // has been consumed.
    return NotifyWalletMerge(
      configuration = configuration ?: throw Util.missingProperty("configuration", "configuration", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotifyWalletMerge?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}

/*
 * Reads and writes Opinions as a JSON object with a single configuration key. The nested object is
 * handed to the Configuration adapter obtained from the same Moshi instance. Reading throws if
 * that key is missing or null, and unknown keys are skipped.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OpinionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Opinions>() {
  /**
   * Matching this list returns index 0 for configuration, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<Opinions.Configuration> =
      moshi.adapter(Opinions.Configuration::class.java, emptySet(), "configuration")

  public override fun toJson(writer: JsonWriter, value_: Opinions?) {
    if (value_ == null) {
      // Null is rejected here, so callers that can hold null must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Opinions {
    var features: Opinions.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated configuration key overwrites the earlier value, while an explicit JSON null
        // throws at once.
        0 -> features = configurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configuration", "configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing check runs only after the whole object is consumed, so an absent key is reported
    // at the end.
    return Opinions(
        configuration = features ?: throw Util.missingProperty("configuration", "configuration", reader)
    )
  }

  /**
   * The capacity of 30 equals the built string's length: 21 for the prefix, 8 for Opinions and 1
   * for the bracket.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Opinions").append(')') }
}

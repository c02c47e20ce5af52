/*
 * Converts AddOpinion to and from a JSON object holding a single required configuration member,
 * which the AddOpinion.Configuration adapter from Moshi reads and writes; any other names are
 * skipped.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddOpinionJsonAdapter(
        moshi: Moshi) : JsonAdapter<AddOpinion>() {
  /**
   * selectName yields 0 for configuration and -1 for a name outside these options.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<AddOpinion.Configuration> =
      moshi.adapter(AddOpinion.Configuration::class.java, emptySet(), "configuration")

  /**
   * Capacity 32 fits GeneratedJsonAdapter(AddOpinion) exactly: 21 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(capacity = 32) {
      append("GeneratedJsonAdapter(").append("AddOpinion").append(')')
  }

  public override fun fromJson(reader: JsonReader): AddOpinion {
    var configuration: AddOpinion.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, while a duplicate configuration key replaces the
        // earlier value.
        0 -> configuration = configurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configuration",
            "configuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If configuration never appeared, the missing-property error is raised after endObject.
    return AddOpinion(
        configuration = configuration ?: throw Util.missingProperty("configuration", "configuration",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AddOpinion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value.configuration)
    writer.endObject()
  }
}

/*
 * Reads and writes PersonalDetails as a JSON object whose only field, configuration, is required
 * and non-null. The nested object goes to the Configuration adapter obtained from Moshi, so this
 * adapter only checks presence and nullness and wraps the result.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<PersonalDetails.Configuration> =
      moshi.adapter(PersonalDetails.Configuration::class.java, emptySet(), "configuration")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PersonalDetails").append(')') }

  override fun fromJson(reader: JsonReader): PersonalDetails {
    var configuration: PersonalDetails.Configuration? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // A present but null configuration fails at once with unexpectedNull, while an absent
            // one fails after the object ends with missingProperty, so the two errors tell the
            // cases apart.
            configuration = configurationAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("configuration", "configuration", reader)
          }
          -1 -> {
            // Names not in options (index -1) are skipped together with their whole value, so
            // extra keys are ignored.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      PersonalDetails(
          configuration = configuration
              ?: throw Util.missingProperty("configuration", "configuration", reader)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PersonalDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("configuration")
      configurationAdapter.toJson(writer, value_.configuration)
      endObject()
    }
  }
}

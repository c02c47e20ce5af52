/*
 * Converts DailySurvey to and from a JSON object whose only known key is "configuration". The
 * value of that key is handed to the DailySurvey.Configuration adapter from Moshi. Unknown keys
 * are skipped, and reading fails if configuration is missing or null.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailySurveyJsonAdapter(moshi: Moshi) : JsonAdapter<DailySurvey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configuration")

  private val configurationAdapter: JsonAdapter<DailySurvey.Configuration> =
      moshi.adapter(DailySurvey.Configuration::class.java, emptySet(), "configuration")

  override fun fromJson(reader: JsonReader): DailySurvey {
    var configuration: DailySurvey.Configuration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configuration = configurationAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, while an absent key is only detected after the
          // object ends. If the key repeats, the last value wins.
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
    // If configuration is still null at this point, the key never appeared, so missingProperty is
    // thrown instead of building the object.
    return DailySurvey(
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DailySurvey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DailySurvey").append(')') }
}

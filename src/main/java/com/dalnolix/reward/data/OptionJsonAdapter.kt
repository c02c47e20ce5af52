/*
 * Converts Option to and from a JSON object whose label and value are both required strings, read
 * and written through one shared String adapter. fromJson collects both keys while skipping
 * unknown ones. It builds the Option only after the object closes, so a missing key is reported at
 * that point.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): Option {
    reader.beginObject()
    var label: String? = null
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected at once, before the remaining keys are read.
          if (label == null) {
            throw Util.unexpectedNull("label", "label", reader)
          }
        }
        1 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either local still being null here means its key never appeared, which fails with a
    // missing-property error naming the property and its JSON key.
    return Option(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Option").append(')')
  }
}

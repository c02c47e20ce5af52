/*
 * Converts RegisterConfiguration to and from a JSON object with two optional string fields,
 * password and suffix. Reading walks the object's names once, matches each against a fixed option
 * table, and builds the value after the object closes. Writing always emits both names, with JSON
 * null for unset values, and both fields share one nullable string adapter taken from Moshi.
 */
package com.dalnolix.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PassiveTracking_Configuration_RegisterConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveTracking.Configuration.RegisterConfiguration>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is password and 1 is suffix.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "suffix")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "password")

  /**
   * Capacity 73 is the exact length: 21 for the prefix, 51 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("PassiveTracking.Configuration.RegisterConfiguration")
      append(')')
  }

  override fun fromJson(reader: JsonReader): PassiveTracking.Configuration.RegisterConfiguration {
    var password: String? = null
    var suffix: String? = null
    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> password = nullableStringAdapter.fromJson(reader)
          1 -> suffix = nullableStringAdapter.fromJson(reader)
          -1 -> {
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      PassiveTracking.Configuration.RegisterConfiguration(
          password = password,
          suffix = suffix)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PassiveTracking.Configuration.RegisterConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("password")
      nullableStringAdapter.toJson(writer, value_.password)
      name("suffix")
      nullableStringAdapter.toJson(writer, value_.suffix)
      endObject()
    }
  }
}

/*
 * Converts Field.Dependency to and from JSON with Moshi, where both action and field are required.
 * fromJson reads keys in any order and skips unknown ones. It throws as soon as either key holds
 * an explicit null, and after the object closes it throws if either key never appeared. toJson
 * writes action and then field.
 */
package com.dalnolix.reward.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Field_DependencyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Field.Dependency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "field")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * Nested field values are handled by whatever adapter the Moshi instance supplies for Field.
   */
  private val fieldAdapter: JsonAdapter<Field?> = moshi.adapter(Field::class.java, emptySet(),
      "field")

  override fun fromJson(reader: JsonReader): Field.Dependency {
    var action: String? = null
    var field_: Field? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
        }
        1 -> {
          field_ = fieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a missing key is reported once the whole object is
    // consumed. If a key repeats, the last value wins.
    if (action == null) {
      throw Util.missingProperty("action", "action", reader)
    }
    if (field_ == null) {
      throw Util.missingProperty("field_", "field", reader)
    }
    return Field.Dependency(
        action = action,
        field = field_
    )
  }

  override fun toJson(writer: JsonWriter, value_: Field.Dependency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("field")
    fieldAdapter.toJson(writer, value_.field)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Field.Dependency").append(')') }
}

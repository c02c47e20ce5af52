/*
 * Converts LoginFlow.Email to and from a JSON object with input_type and texts, using Moshi.
 * input_type is read through the InputType adapter, and texts is read as a free-form map of string
 * keys to string values, with both keys required.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoginFlow_EmailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlow.Email>() {
  /**
   * Index 0 is input_type and index 1 is texts; the branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "texts")

  private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter(InputType::class.java,
      emptySet(), "inputType")

  /**
   * With this map adapter, texts needs no fixed key list; an object with any string keys is
   * accepted.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "texts")

  override fun fromJson(reader: JsonReader): LoginFlow.Email {
    var inputType: InputType? = null
    var texts: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        // JSON null for texts throws here, while an empty object gives an empty map.
        1 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts",
            "texts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue discards an unknown key and its entire value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginFlow.Email(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFlow.Email?) {
    // Null throws unless wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value_.inputType)
    writer.name("texts")
    mapOfStringStringAdapter.toJson(writer, value_.texts)
    writer.endObject()
  }

  /**
   * Capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "LoginFlow.Email" and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LoginFlow.Email").append(')') }
}

/*
 * Converts LoginFlow.Code to and from JSON with Moshi. It uses the same three keys as the
 * LoginFlowResponse.Code adapter, but input_type goes through the adapter Moshi supplies for
 * InputType, and texts is an open Map of strings, not a fixed object. Every key is required and
 * none may be JSON null.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoginFlow_CodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlow.Code>() {
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "code_size", "texts")

  /**
   * Which JSON values count as a valid input_type is decided by the adapter Moshi returns for
   * InputType, not here.
   */
  private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter(InputType::class.java,
      emptySet(), "inputType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "length")

  /**
   * Types.newParameterizedType keeps the String key and value types, so Moshi builds a map adapter
   * rather than an untyped one.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "texts")

  override fun fromJson(reader: JsonReader): LoginFlow.Code {
    var inputType: InputType? = null
    var length: Int? = null
    var texts: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        1 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length",
            "code_size", reader)
        // Any key set is accepted for texts, so an empty object yields an empty map and still
        // passes the missing-property check below.
        2 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts",
            "texts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown top-level key is consumed with its value and dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The JSON key code_size becomes length; a missing one throws a message that names both names.
    return LoginFlow.Code(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        length = length ?: throw Util.missingProperty("length", "code_size", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFlow.Code?) {
    // Null throws unless wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value_.inputType)
    writer.name("code_size")
    intAdapter.toJson(writer, value_.length)
    writer.name("texts")
    mapOfStringStringAdapter.toJson(writer, value_.texts)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "LoginFlow.Code" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LoginFlow.Code").append(')') }
}

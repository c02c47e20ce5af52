/*
 * Converts LoginFlowResponse.Code to and from a three-key JSON object with Moshi. fromJson makes
 * one pass, matching each key by its index in options and handing the value to the string, int or
 * nested Texts adapter held in the fields; toJson writes the same keys back in a fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginFlowResponse_CodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlowResponse.Code>() {
  /**
   * selectName returns positions in this list, so the when branches 0 to 2 in fromJson must be
   * kept in step if this order changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "code_size", "texts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inputType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "length")

  private val textsAdapter: JsonAdapter<LoginFlowResponse.Code.Texts> =
      moshi.adapter(LoginFlowResponse.Code.Texts::class.java, emptySet(), "texts")

  override fun fromJson(reader: JsonReader): LoginFlowResponse.Code {
    var inputType: String? = null
    // The JSON key code_size fills the Kotlin property length, both when reading and when writing.
    var length: Int? = null
    var texts: LoginFlowResponse.Code.Texts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that holds JSON null fails here at once, while a key that never appears fails only
        // at construction below; a repeated key overwrites its earlier value.
        0 -> inputType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        1 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length",
            "code_size", reader)
        2 -> texts = textsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts", "texts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginFlowResponse.Code(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        length = length ?: throw Util.missingProperty("length", "code_size", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFlowResponse.Code?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    stringAdapter.toJson(writer, value_.inputType)
    writer.name("code_size")
    intAdapter.toJson(writer, value_.length)
    writer.name("texts")
    textsAdapter.toJson(writer, value_.texts)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for the type
   * name and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginFlowResponse.Code").append(')') }
}

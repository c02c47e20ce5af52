/*
 * Converts LoginFlowResponse.Email to and from a JSON object with input_type and texts, using
 * Moshi. fromJson reads both keys in any order, delegates texts to the adapter Moshi provides for
 * Email.Texts, and throws if either is absent or null.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginFlowResponse_EmailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlowResponse.Email>() {
  /**
   * Index 0 is input_type and index 1 is texts, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "texts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inputType")

  private val textsAdapter: JsonAdapter<LoginFlowResponse.Email.Texts> =
      moshi.adapter(LoginFlowResponse.Email.Texts::class.java, emptySet(), "texts")

  override fun fromJson(reader: JsonReader): LoginFlowResponse.Email {
    var inputType: String? = null
    var texts: LoginFlowResponse.Email.Texts? = null
    // Only the keys matter, so input_type may appear after texts.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inputType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        1 -> texts = textsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts", "texts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginFlowResponse.Email(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  /**
   * Passing null throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: LoginFlowResponse.Email?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    stringAdapter.toJson(writer, value_.inputType)
    writer.name("texts")
    textsAdapter.toJson(writer, value_.texts)
    writer.endObject()
  }

  /**
   * Capacity 45 is 21 for "GeneratedJsonAdapter(", 23 for "LoginFlowResponse.Email" and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LoginFlowResponse.Email").append(')') }
}

/*
 * Converts LoginFlowResponse.Email.Texts, five required string fields, to and from JSON with
 * Moshi. fromJson gathers the values into local nullables while it walks the object, ignores
 * unknown keys, and checks for missing ones only after endObject. toJson always writes all five
 * keys in the order of options. It lacks the resend and support keys of the Code texts adapter, so
 * JSON containing them is still accepted and those keys are dropped.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginFlowResponse_Email_TextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlowResponse.Email.Texts>() {
  /**
   * Positions 0 to 4 must match the branches in fromJson; a new key needs both a name here and a
   * branch with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "placeholder", "action_button", "back_button")

  /**
   * This single string adapter is reused for every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): LoginFlowResponse.Email.Texts {
    var title: String? = null
    var description: String? = null
    var placeholder: String? = null
    var actionButton: String? = null
    var backButton: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Present but null values throw here with the JSON key in the message, which is different
        // from the missing-key error raised after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeholder",
            "placeholder", reader)
        3 -> actionButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionButton",
            "action_button", reader)
        4 -> backButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backButton",
            "back_button", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is required because an unmatched name is still pending after selectName
          // returns -1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so with both title and back_button absent the error names
    // title.
    return LoginFlowResponse.Email.Texts(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder",
            reader),
        actionButton = actionButton ?: throw Util.missingProperty("actionButton", "action_button",
            reader),
        backButton = backButton ?: throw Util.missingProperty("backButton", "back_button", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFlowResponse.Email.Texts?) {
    // Null is rejected; wrap with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name("action_button")
    stringAdapter.toJson(writer, value_.actionButton)
    writer.name("back_button")
    stringAdapter.toJson(writer, value_.backButton)
    writer.endObject()
  }

  /**
   * Capacity 51 is 21 for "GeneratedJsonAdapter(", 29 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LoginFlowResponse.Email.Texts").append(')') }
}

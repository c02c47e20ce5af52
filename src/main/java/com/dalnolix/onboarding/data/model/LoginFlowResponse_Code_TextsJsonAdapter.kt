/*
 * Converts LoginFlowResponse.Code.Texts, a flat object of eight string fields, to and from JSON
 * with Moshi. fromJson reads the keys in any order into local nullables and builds the object only
 * after the closing brace, so every key is required and none may be JSON null. toJson emits all
 * eight keys in the order of options, converting the property names to snake_case keys such as
 * action_button.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginFlowResponse_Code_TextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginFlowResponse.Code.Texts>() {
  /**
   * Index order is what selectName returns, so it must match the branches 0 to 7 in fromJson;
   * reordering names without renumbering the branches would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "placeholder", "action_button", "back_button", "resend_code", "resend_code_confirmation",
      "support")

  /**
   * One string adapter serves all eight fields; the name passed here is only the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): LoginFlowResponse.Code.Texts {
    var title: String? = null
    var description: String? = null
    var placeholder: String? = null
    var actionButton: String? = null
    var backButton: String? = null
    var resendCode: String? = null
    var resendCodeConfirmation: String? = null
    var support: String? = null
    // beginObject throws if the value is not a JSON object, so an array or plain string for texts
    // fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
        5 -> resendCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendCode",
            "resend_code", reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        6 -> resendCodeConfirmation =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendCodeConfirmation",
            "resend_code_confirmation", reader)
        7 -> support = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("support",
            "support", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1 selectName has not consumed the name, so skipName must come first; skipValue
          // then discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when several keys are absent the error names the
    // first missing one, for example title before support.
    return LoginFlowResponse.Code.Texts(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder",
            reader),
        actionButton = actionButton ?: throw Util.missingProperty("actionButton", "action_button",
            reader),
        backButton = backButton ?: throw Util.missingProperty("backButton", "back_button", reader),
        resendCode = resendCode ?: throw Util.missingProperty("resendCode", "resend_code", reader),
        resendCodeConfirmation = resendCodeConfirmation ?:
            throw Util.missingProperty("resendCodeConfirmation", "resend_code_confirmation", reader),
        support = support ?: throw Util.missingProperty("support", "support", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginFlowResponse.Code.Texts?) {
    // Null is rejected instead of written as JSON null; an adapter wrapped with nullSafe() handles
    // null before this method is reached.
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
    writer.name("resend_code")
    stringAdapter.toJson(writer, value_.resendCode)
    writer.name("resend_code_confirmation")
    stringAdapter.toJson(writer, value_.resendCodeConfirmation)
    writer.name("support")
    stringAdapter.toJson(writer, value_.support)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length: 21 for "GeneratedJsonAdapter(", 28 for the type name and 1
   * for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("LoginFlowResponse.Code.Texts").append(')') }
}

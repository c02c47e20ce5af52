/*
 * Reads and writes RegistrationFlowResponse.Scenario.Step.Code.Texts, a flat JSON object of nine
 * string keys such as title, placeholder and resend_code. A single String adapter from Moshi
 * handles every key, so the nine fields differ only in the options index that selects them.
 * fromJson reads keys in any order into nullable locals. It throws on an explicit null at the key
 * where it appears, and on any absent key after the object ends, and only then builds Texts.
 * toJson writes all nine keys back in the order of the options table.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationFlowResponse_Scenario_Step_Code_TextsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Scenario.Step.Code.Texts>() {
  /**
   * The index in this list is the branch number in fromJson, from action_button at 0 to
   * navigation_title at 8. Adding or reordering a name means renumbering the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_button", "back_button",
      "description", "placeholder", "resend_code", "resend_code_confirmation", "support", "title",
      "navigation_title")

  /**
   * This adapter is shared by all nine fields; the label actionButton passed here does not limit
   * it to that key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButton")

  /**
   * The capacity of 71 is 21 characters for GeneratedJsonAdapter(, 49 for the type name and 1 for
   * the closing parenthesis, which is exactly the length of the result.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Code.Texts").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Scenario.Step.Code.Texts {
    // Every local starts as null, which marks its key as not yet seen. A key repeated in the input
    // overwrites the earlier value.
    var actionButton: String? = null
    var backButton: String? = null
    var description: String? = null
    var placeholder: String? = null
    var resendCode: String? = null
    var resendCodeConfirmation: String? = null
    var support: String? = null
    var title: String? = null
    var navigationTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "actionButton", "action_button", reader)
        1 -> backButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backButton",
            "back_button", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeholder",
            "placeholder", reader)
        4 -> resendCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendCode",
            "resend_code", reader)
        5 -> resendCodeConfirmation = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resendCodeConfirmation", "resend_code_confirmation", reader)
        6 -> support = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("support",
            "support", reader)
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        8 -> navigationTitle = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("navigationTitle", "navigation_title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key that holds a nested object or
          // array does not throw off the next selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object that holds eight keys but no support throws missingProperty for
    // support here, after endObject has already consumed the closing brace.
    return RegistrationFlowResponse.Scenario.Step.Code.Texts(
        actionButton = actionButton ?: throw Util.missingProperty("actionButton", "action_button",
            reader),
        backButton = backButton ?: throw Util.missingProperty("backButton", "back_button", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        placeholder = placeholder ?: throw Util.missingProperty("placeholder", "placeholder",
            reader),
        resendCode = resendCode ?: throw Util.missingProperty("resendCode", "resend_code", reader),
        resendCodeConfirmation = resendCodeConfirmation ?:
            throw Util.missingProperty("resendCodeConfirmation", "resend_code_confirmation", reader),
        support = support ?: throw Util.missingProperty("support", "support", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        navigationTitle = navigationTitle ?: throw Util.missingProperty("navigationTitle",
            "navigation_title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationFlowResponse.Scenario.Step.Code.Texts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // No key is ever omitted: each of the nine properties is written, because none of them can be
    // null.
    writer.beginObject()
    writer.name("action_button")
    stringAdapter.toJson(writer, value.actionButton)
    writer.name("back_button")
    stringAdapter.toJson(writer, value.backButton)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value.placeholder)
    writer.name("resend_code")
    stringAdapter.toJson(writer, value.resendCode)
    writer.name("resend_code_confirmation")
    stringAdapter.toJson(writer, value.resendCodeConfirmation)
    writer.name("support")
    stringAdapter.toJson(writer, value.support)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("navigation_title")
    stringAdapter.toJson(writer, value.navigationTitle)
    writer.endObject()
  }
}

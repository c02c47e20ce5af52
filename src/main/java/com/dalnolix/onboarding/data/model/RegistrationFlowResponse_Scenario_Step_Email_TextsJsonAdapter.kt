/*
 * Converts the Email step's Texts object between JSON and Kotlin using Moshi's streaming reader
 * and writer. fromJson walks the object's keys once and matches each against a fixed name table,
 * holding values in local variables. Only after the object closes does it check that every
 * required key was seen and build Texts. toJson writes all eight keys back in a fixed order. Both
 * directions use two string adapters obtained from the Moshi instance at construction, which
 * differ only in whether null is accepted.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Email.Texts
import java.io.IOException

class RegistrationFlowResponse_Scenario_Step_Email_TextsJsonAdapter(moshi: Moshi) : JsonAdapter<Texts>() {
  /**
   * Position in this list is the contract with the when branches in fromJson: selectName returns
   * an index into it, so inserting or reordering a name means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_button", "back_button", "legal",
      "placeholder", "privacy_link", "terms_link", "title", "navigation_title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButton")

  /**
   * A separate adapter is needed because legal is the only optional field here; the other seven go
   * through stringAdapter and are null-checked after each read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "legal")

  override fun fromJson(reader: JsonReader): Texts {
    reader.beginObject()

    // Locals start as null so that a null after the loop means the key never appeared; a
    // duplicated key simply overwrites the earlier value.
    var actionButton: String? = null
    var backButton: String? = null
    var legal: String? = null
    var placeholder: String? = null
    var privacyLink: String? = null
    var termsLink: String? = null
    var title: String? = null
    var navigationTitle: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionButton = stringAdapter.fromJson(reader)
          // A key that is present but yields null fails right here with unexpectedNull, which is a
          // different error from the missingProperty raised after the loop for an absent key.
          if (actionButton == null) {
            throw Util.unexpectedNull("actionButton", "action_button", reader)
          }
        }
        1 -> {
          backButton = stringAdapter.fromJson(reader)
          if (backButton == null) {
            throw Util.unexpectedNull("backButton", "back_button", reader)
          }
        }
        // legal treats an explicit null and an absent key the same way: both leave it null and
        // neither raises an error.
        2 -> legal = nullableStringAdapter.fromJson(reader)
        3 -> {
          placeholder = stringAdapter.fromJson(reader)
          if (placeholder == null) {
            throw Util.unexpectedNull("placeholder", "placeholder", reader)
          }
        }
        4 -> {
          privacyLink = stringAdapter.fromJson(reader)
          if (privacyLink == null) {
            throw Util.unexpectedNull("privacyLink", "privacy_link", reader)
          }
        }
        5 -> {
          termsLink = stringAdapter.fromJson(reader)
          if (termsLink == null) {
            throw Util.unexpectedNull("termsLink", "terms_link", reader)
          }
        }
        6 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        7 -> {
          navigationTitle = stringAdapter.fromJson(reader)
          if (navigationTitle == null) {
            throw Util.unexpectedNull("navigationTitle", "navigation_title", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, because selectName leaves an unmatched name unconsumed.
          // skipValue then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required checks run in this order and stop at the first failure. For example, {"title":"T"}
    // reports actionButton even though five other required keys are also missing.
    if (actionButton == null) {
      throw Util.missingProperty("actionButton", "action_button", reader)
    }
    if (backButton == null) {
      throw Util.missingProperty("backButton", "back_button", reader)
    }
    if (placeholder == null) {
      throw Util.missingProperty("placeholder", "placeholder", reader)
    }
    if (privacyLink == null) {
      throw Util.missingProperty("privacyLink", "privacy_link", reader)
    }
    if (termsLink == null) {
      throw Util.missingProperty("termsLink", "terms_link", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (navigationTitle == null) {
      throw Util.missingProperty("navigationTitle", "navigation_title", reader)
    }
    // Every required local is non-null by smart cast at this point; legal is passed exactly as
    // read, possibly null.
    return Texts(
        actionButton,
        backButton,
        legal,
        placeholder,
        privacyLink,
        termsLink,
        title,
        navigationTitle
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Texts?) {
    // A null Texts is rejected rather than written as JSON null; a caller that needs null output
    // must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_button")
    stringAdapter.toJson(writer, value.actionButton)
    writer.name("back_button")
    stringAdapter.toJson(writer, value.backButton)
    writer.name("legal")
    // Whether a null legal is emitted as null or dropped together with its name depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.legal)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value.placeholder)
    writer.name("privacy_link")
    stringAdapter.toJson(writer, value.privacyLink)
    writer.name("terms_link")
    stringAdapter.toJson(writer, value.termsLink)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("navigation_title")
    stringAdapter.toJson(writer, value.navigationTitle)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 72 is the exact result length: 21 characters of prefix, 50 of type name and
    // the closing parenthesis.
    return buildString(72) {
        append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Email.Texts")
        append(')')
      }
  }
}

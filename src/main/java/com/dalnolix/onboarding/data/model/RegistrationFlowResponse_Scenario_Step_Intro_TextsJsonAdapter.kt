/*
 * Maps the Intro step's Texts between JSON and Kotlin, with all six strings required. fromJson
 * reads keys in any order through a name table. It rejects an explicit null immediately, rejects
 * an absent key once the object has closed, and only then builds Texts. toJson writes the six keys
 * in table order. A single string adapter taken from Moshi at construction serves every field in
 * both directions.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Intro.Texts
import java.io.IOException

class RegistrationFlowResponse_Scenario_Step_Intro_TextsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Texts>() {
  /**
   * Indexes 0 to 5 correspond to the when branches in fromJson; toJson emits keys in this same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_button", "description",
      "title", "terms_label", "privacy_label", "terms_statement")

  /**
   * No nullable adapter exists here because no field of this Texts accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButton")

  override fun fromJson(reader: JsonReader): Texts {
    reader.beginObject()

    // Each local starting as null is the marker for a key not yet seen. A repeated key overwrites
    // the earlier value without complaint.
    var actionButton: String? = null
    var description: String? = null
    var title: String? = null
    var termsLabel: String? = null
    var privacyLabel: String? = null
    var termsStatement: String? = null
    while (reader.hasNext()) {
      // Matching requires the exact key spelling; any other name, such as a different casing,
      // returns -1 and is skipped rather than rejected.
      when (reader.selectName(options)) {
        0 -> {
          actionButton = stringAdapter.fromJson(reader)
          // Catches a key whose value decodes to null, naming both the Kotlin property and the
          // JSON key in the error.
          if (actionButton == null) {
            throw Util.unexpectedNull("actionButton", "action_button", reader)
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          termsLabel = stringAdapter.fromJson(reader)
          if (termsLabel == null) {
            throw Util.unexpectedNull("termsLabel", "terms_label", reader)
          }
        }
        4 -> {
          privacyLabel = stringAdapter.fromJson(reader)
          if (privacyLabel == null) {
            throw Util.unexpectedNull("privacyLabel", "privacy_label", reader)
          }
        }
        5 -> {
          termsStatement = stringAdapter.fromJson(reader)
          if (termsStatement == null) {
            throw Util.unexpectedNull("termsStatement", "terms_statement", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName has to run first. skipValue
          // then drops the value whatever its shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only the first absent key in this order is reported. For example,
    // {"action_button":"Go","title":"T"} fails on description, not on the later termsLabel.
    if (actionButton == null) {
      throw Util.missingProperty("actionButton", "action_button", reader)
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (termsLabel == null) {
      throw Util.missingProperty("termsLabel", "terms_label", reader)
    }
    if (privacyLabel == null) {
      throw Util.missingProperty("privacyLabel", "privacy_label", reader)
    }
    if (termsStatement == null) {
      throw Util.missingProperty("termsStatement", "terms_statement", reader)
    }
    // All six locals are smart-cast to non-null by the checks above, so the constructor receives
    // no nulls.
    return Texts(
        actionButton,
        description,
        title,
        termsLabel,
        privacyLabel,
        termsStatement
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Texts?) {
    // A null argument throws immediately, before anything is written to the writer.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_button")
    stringAdapter.toJson(writer, value.actionButton)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("terms_label")
    stringAdapter.toJson(writer, value.termsLabel)
    writer.name("privacy_label")
    stringAdapter.toJson(writer, value.privacyLabel)
    writer.name("terms_statement")
    stringAdapter.toJson(writer, value.termsStatement)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 72 matches the result exactly: 21 prefix characters, a 50-character type name
    // and one parenthesis.
    return buildString(72) {
        append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Intro.Texts")
        append(')')
      }
  }
}

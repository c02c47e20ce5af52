/*
 * Maps the Outro step's Texts, three required strings, between JSON and Kotlin. fromJson matches
 * keys against a name table in any order, errors on an explicit null as soon as it is read, and
 * errors on an absent key once the object is closed. toJson writes the three keys in table order
 * using the single string adapter obtained from Moshi.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Outro.Texts
import java.io.IOException

class RegistrationFlowResponse_Scenario_Step_Outro_TextsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Texts>() {
  /**
   * The when branches in fromJson depend on these indexes, 0 to 2, staying in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_button", "description",
      "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionButton")

  override fun fromJson(reader: JsonReader): Texts {
    reader.beginObject()

    var actionButton: String? = null
    var description: String? = null
    var title: String? = null
    // The loop ends at the object's closing brace. An empty object {} therefore skips it and fails
    // at the first missing-property check, on actionButton.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionButton = stringAdapter.fromJson(reader)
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Checks run in declaration order, so {"title":"T"} reports actionButton first, not
    // description.
    if (actionButton == null) {
      throw Util.missingProperty("actionButton", "action_button", reader)
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    return Texts(
        actionButton,
        description,
        title
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Texts?) {
    // Throws before beginObject, so nothing is written for a null value.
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
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 72 is the exact result length: 21 + 50 + 1 characters.
    return buildString(72) {
        append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Outro.Texts")
        append(')')
      }
  }
}

/*
 * Converts RegistrationFlow's Consent to and from a JSON object with keys is_explicit, text and
 * type. Parsing matches each name against a fixed option table, collects values in nullable locals
 * and builds Consent once the object ends, ignoring unrecognised names. Serialisation writes the
 * three keys in a set order. The Boolean and String adapters are resolved from Moshi once per
 * adapter instance and reused on every call.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.dalnolix.onboarding.data.model.RegistrationFlow.Scenario.Step.Intro.Consent

public class RegistrationFlow_Scenario_Step_Intro_ConsentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Consent>() {
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Intro.Consent").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("is_explicit", "text", "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isExplicit")

  /**
   * Serves both text and type, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun fromJson(reader: JsonReader): Consent {
    var isExplicit: Boolean? = null
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys is rejected immediately with unexpectedNull rather
        // than treated as absent.
        0 -> isExplicit =booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExplicit",
            "is_explicit", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Consent(
        isExplicit = isExplicit ?: throw Util.missingProperty("isExplicit", "is_explicit",
            reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Consent?) {
    // Without nullSafe wrapping, a null Consent is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_explicit")
    booleanAdapter.toJson(writer, value_.isExplicit)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

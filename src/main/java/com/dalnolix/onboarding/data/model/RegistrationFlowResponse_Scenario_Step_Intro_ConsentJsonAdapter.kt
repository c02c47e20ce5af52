/*
 * Reads and writes Consent as a JSON object with keys is_explicit, text and type. fromJson walks
 * the object once, routing each name through a fixed option table into nullable locals, and builds
 * Consent only after the object closes. toJson emits the three keys in one fixed order. A Boolean
 * adapter and a single String adapter, taken from Moshi at construction, serve both directions.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Intro.Consent

/** ADAPTER FOR RegistrationFlowResponse MODEL */
public class RegistrationFlowResponse_Scenario_Step_Intro_ConsentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Consent>() {
  /**
   * Capacity 74 is the exact label length: 21 for the prefix, 52 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Intro.Consent").append(')') }

  /**
   * Indices 0, 1 and 2 follow this list order and drive the when branches in fromJson, while any
   * other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_explicit", "text", "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isExplicit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun fromJson(reader: JsonReader): Consent {
    var isExplicit: Boolean? = null
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // A key that never appears leaves its local null and fails here, after the whole object has
    // been read; for example, {"text":"a","type":"b"} throws for is_explicit.
    return Consent(
        isExplicit = isExplicit ?: throw Util.missingProperty("isExplicit", "is_explicit",
            reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Consent?) {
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

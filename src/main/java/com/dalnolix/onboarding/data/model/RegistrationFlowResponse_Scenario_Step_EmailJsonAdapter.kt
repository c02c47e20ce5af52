/*
 * Reads and writes RegistrationFlowResponse.Scenario.Step.Email as a JSON object with input_type,
 * points, step_id and texts. Here input_type is read as a plain String through the same String
 * adapter as step_id. The nested texts object goes to the adapter that Moshi supplies for
 * Email.Texts. fromJson requires all four keys with non-null values, throwing either at the
 * offending key or after endObject. toJson writes the keys back in options order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationFlowResponse_Scenario_Step_EmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Scenario.Step.Email>() {
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "points", "step_id",
      "texts")

  /**
   * This adapter is used for both input_type and step_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inputType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "points")

  private val textsAdapter: JsonAdapter<RegistrationFlowResponse.Scenario.Step.Email.Texts> =
      moshi.adapter(RegistrationFlowResponse.Scenario.Step.Email.Texts::class.java, emptySet(),
      "texts")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Email").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Scenario.Step.Email {
    var inputType: String? = null
    var points: Int? = null
    var stepId: String? = null
    var texts: RegistrationFlowResponse.Scenario.Step.Email.Texts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow options: 0 is input_type, 1 is points, 2 is step_id, 3 is texts, and
      // -1 is any other key.
      when (reader.selectName(options)) {
        0 -> inputType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        2 -> stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId",
            "step_id", reader)
        3 -> texts = textsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts", "texts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Email is built only after the loop, so a missing key is reported once the whole object
    // has been read. For example, an object without step_id throws for step_id here.
    return RegistrationFlowResponse.Scenario.Step.Email(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  /**
   * JsonAdapter declares value as nullable, but a null throws at once, before anything is written
   * to writer.
   */
  override fun toJson(writer: JsonWriter, value: RegistrationFlowResponse.Scenario.Step.Email?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    stringAdapter.toJson(writer, value.inputType)
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value.stepId)
    writer.name("texts")
    textsAdapter.toJson(writer, value.texts)
    writer.endObject()
  }
}

/*
 * Reads and writes RegistrationFlowResponse.Scenario.Step.Code as a JSON object with five keys:
 * code_size, input_type, points, step_id and texts. fromJson collects each value into a nullable
 * local and builds the Code in one constructor call. It rejects an explicit null as soon as it is
 * read, and a missing key once the object is closed. The InputType and Texts values go to adapters
 * that Moshi supplies for those types, so their JSON shape is decided there. toJson emits all five
 * keys in the order of the options table.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationFlowResponse_Scenario_Step_CodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Scenario.Step.Code>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code_size", "input_type", "points",
      "step_id", "texts")

  /**
   * One Int adapter serves both code_size and points.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "codeSize")

  private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter(InputType::class.java,
      emptySet(), "inputType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stepId")

  private val textsAdapter: JsonAdapter<RegistrationFlowResponse.Scenario.Step.Code.Texts> =
      moshi.adapter(RegistrationFlowResponse.Scenario.Step.Code.Texts::class.java, emptySet(),
      "texts")

  /**
   * The capacity of 65 equals the length of the result: 21 characters for GeneratedJsonAdapter(,
   * 43 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Code").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Scenario.Step.Code {
    var codeSize: Int? = null
    var inputType: InputType? = null
    var points: Int? = null
    var stepId: String? = null
    var texts: RegistrationFlowResponse.Scenario.Step.Code.Texts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options. skipName and skipValue then drop the key
      // and its whole value, nested objects included, so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> codeSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeSize",
            "code_size", reader)
        1 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        3 -> stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId",
            "step_id", reader)
        4 -> texts = textsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts", "texts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, naming both the Kotlin property and the JSON key. An
    // object without texts therefore fails even when the other four keys are valid.
    return RegistrationFlowResponse.Scenario.Step.Code(
        codeSize = codeSize ?: throw Util.missingProperty("codeSize", "code_size", reader),
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationFlowResponse.Scenario.Step.Code?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code_size")
    intAdapter.toJson(writer, value.codeSize)
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value.inputType)
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value.stepId)
    writer.name("texts")
    textsAdapter.toJson(writer, value.texts)
    writer.endObject()
  }
}

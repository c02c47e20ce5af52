/*
 * Converts RegistrationFlow.Scenario.Step.Code to and from a JSON object with five required keys:
 * code_size, input_type, points, step_id and texts. The delegate adapters are resolved once from
 * the Moshi instance. fromJson collects values in any key order and builds the Code after the
 * object ends, and toJson writes all five keys in table order. An explicit null fails at its key,
 * a missing key fails after the object is read, and unlisted keys are skipped.
 */
package com.dalnolix.onboarding.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RegistrationFlow_Scenario_Step_CodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Code>() {
  /**
   * The when branches rely on this order: code_size is 0 and texts is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code_size", "input_type", "points",
      "step_id", "texts")

  /**
   * Shared by code_size and points, since both are Int. A null for either is turned into an error
   * by the branch that reads it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "codeSize")

  private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter(InputType::class.java,
      emptySet(), "inputType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stepId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "texts")

  /**
   * 57 = 21 prefix characters + 35 for "RegistrationFlow.Scenario.Step.Code" + 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Code").append(')')
    }

  override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Code {
    reader.beginObject()
    var codeSize: Int? = null
    var inputType: InputType? = null
    var points: Int? = null
    var stepId: String? = null
    var texts: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The same null rule applies to every key here: a JSON null throws now, naming both
        // codeSize and code_size, while a duplicate key keeps its later value.
        0 -> codeSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeSize",
            "code_size", reader)
        1 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        3 -> stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId",
            "step_id", reader)
        4 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("texts", "texts", reader)
      }
    }
    reader.endObject()
    // All five keys must have been seen. The first absent one in parameter order, starting with
    // code_size, is named in the error.
    return RegistrationFlow.Scenario.Step.Code(
        codeSize = codeSize ?: throw Util.missingProperty("codeSize", "code_size", reader),
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
    )
  }

  /**
   * Each property is written under the key that fromJson expects, so this output parses back
   * through the same adapter.
   */
  override fun toJson(writer: JsonWriter, value_: RegistrationFlow.Scenario.Step.Code?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code_size")
    intAdapter.toJson(writer, value_.codeSize)
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value_.inputType)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value_.stepId)
    writer.name("texts")
    mapOfStringStringAdapter.toJson(writer, value_.texts)
    writer.endObject()
  }
}

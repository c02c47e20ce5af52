/*
 * Converts RegistrationFlowResponse.Scenario.Step.Question to and from a JSON object with Moshi.
 * The constructor resolves one delegate adapter per value type from the given Moshi. fromJson
 * hands each key's value to its delegate and builds the Question only after the object closes, and
 * toJson writes the five keys back in a fixed order. input_type, points, step_id and texts are
 * required and non-null, while options may be missing or null.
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
class RegistrationFlowResponse_Scenario_Step_QuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Scenario.Step.Question>() {
  /**
   * The when branches in fromJson depend on this order: input_type is index 0 and options is 4, so
   * inserting a name here shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("input_type", "points", "step_id",
      "texts", "options")

  private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter(InputType::class.java,
      emptySet(), "inputType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stepId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "texts")

  /**
   * Uses the boxed Integer type rather than the primitive, so a single map value may be JSON null:
   * {"a": null} reads as a map from "a" to null.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "options")

  /**
   * The capacity 69 is the exact length: 21 characters for "GeneratedJsonAdapter(", 47 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Question")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Scenario.Step.Question {
    reader.beginObject()
    var inputType: InputType? = null
    var points: Int? = null
    var stepId: String? = null
    var texts: Map<String, String>? = null
    var options: Map<String, Int?>? = null
    while (reader.hasNext()) {
      // The this. prefix is needed because the local options map declared above shadows the key
      // table.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here at once, while an absent key is
        // caught only after endObject. A repeated key overwrites the earlier value.
        0 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputType",
            "input_type", reader)
        1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        2 -> stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId",
            "step_id", reader)
        3 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("texts", "texts", reader)
        // There is no null check here, so a JSON null and an absent key both leave options as
        // null.
        4 -> options = nullableMapOfStringIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Arguments are checked in constructor order, so if several keys are missing the error names
    // input_type first.
    return RegistrationFlowResponse.Scenario.Step.Question(
        inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
        texts = texts ?: throw Util.missingProperty("texts", "texts", reader),
        options = options
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationFlowResponse.Scenario.Step.Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("input_type")
    inputTypeAdapter.toJson(writer, value_.inputType)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value_.stepId)
    writer.name("texts")
    mapOfStringStringAdapter.toJson(writer, value_.texts)
    writer.name("options")
    nullableMapOfStringIntAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}

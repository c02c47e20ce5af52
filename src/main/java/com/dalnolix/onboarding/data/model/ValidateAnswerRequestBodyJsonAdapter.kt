/*
 * Reads and writes ValidateAnswerRequestBody as a JSON object with string fields scenario_id,
 * step_id and value, all required and non-null. fromJson collects each field into a nullable local
 * while looping over names and skipping unknown ones. It builds the object only after endObject
 * has consumed the closing brace. toJson writes the three names in fixed order through one shared
 * string adapter.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateAnswerRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateAnswerRequestBody>() {
  /**
   * Order here sets the indices selectName returns: 0 scenario_id, 1 step_id, 2 value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario_id", "step_id", "value")

  /**
   * One String adapter serves all three fields, since each has the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenarioId")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ValidateAnswerRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ValidateAnswerRequestBody {
    var scenarioId: String? = null
    var stepId: String? = null
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          scenarioId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
        }
        1 -> {
          stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId", "step_id", reader)
        }
        2 -> {
          answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "value", reader)
        }
      }
    }
    reader.endObject()
    // Any field left null means its name never appeared; for example an object with only step_id
    // fails on scenario_id first.
    return ValidateAnswerRequestBody(
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id",
      reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
        answer = answer ?: throw Util.missingProperty("answer", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidateAnswerRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario_id")
    stringAdapter.toJson(writer, value.scenarioId)
    writer.name("step_id")
    stringAdapter.toJson(writer, value.stepId)
    writer.name("value")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}

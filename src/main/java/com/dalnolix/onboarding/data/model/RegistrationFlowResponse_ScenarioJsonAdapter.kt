/*
 * Reads and writes RegistrationFlowResponse.Scenario as a JSON object with the keys scenario_id,
 * steps and total_points. Each field has its own adapter, obtained from Moshi when this adapter is
 * built. fromJson walks the object once and matches each key by its index in a fixed options
 * table. It builds the Scenario only after the closing brace, so every key must be present with a
 * non-null value. toJson writes the same three keys in a fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegistrationFlowResponse_ScenarioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlowResponse.Scenario>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario_id", "steps",
      "total_points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenarioId")

  /**
   * List<Step> is built as a parameterized type so that Moshi returns a list adapter whose
   * elements go through the adapter it has for Step.
   */
  private val listOfStepAdapter: JsonAdapter<List<RegistrationFlowResponse.Scenario.Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RegistrationFlowResponse.Scenario.Step::class.java), emptySet(), "steps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalPoints")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationFlowResponse.Scenario {
    var scenarioId: String? = null
    var steps: List<RegistrationFlowResponse.Scenario.Step>? = null
    var totalPoints: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter, and a key that appears twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> scenarioId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
            "scenario_id", reader)
        1 -> steps = listOfStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
            "steps", reader)
        2 -> totalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPoints",
            "total_points", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here. For
    // example, an object with only scenario_id and steps fails on total_points.
    return RegistrationFlowResponse.Scenario(
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
        totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "total_points",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationFlowResponse.Scenario?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario_id")
    stringAdapter.toJson(writer, value.scenarioId)
    writer.name("steps")
    listOfStepAdapter.toJson(writer, value.steps)
    writer.name("total_points")
    intAdapter.toJson(writer, value.totalPoints)
    writer.endObject()
  }
}

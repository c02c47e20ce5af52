/*
 * Reads and writes RegistrationFlow.Scenario as a JSON object with scenario_id, steps and
 * total_points, all of them required. The steps array goes to a list adapter that Moshi resolves
 * for RegistrationFlow.Scenario.Step, so each element's shape is decided by that element adapter
 * and not here. fromJson gathers the three values in any key order and builds the Scenario after
 * the object closes. toJson writes them back in table order.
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
class RegistrationFlow_ScenarioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario>() {
  /**
   * Index 0 is scenario_id, 1 is steps and 2 is total_points, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario_id", "steps",
      "total_points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenarioId")

  /**
   * The list type is built from RegistrationFlow.Scenario.Step, so the same Moshi instance must be
   * able to supply an adapter for Step when this adapter is constructed.
   */
  private val listOfStepAdapter: JsonAdapter<List<RegistrationFlow.Scenario.Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RegistrationFlow.Scenario.Step::class.java), emptySet(), "steps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalPoints")

  /**
   * 47 = 21 prefix characters + 25 for "RegistrationFlow.Scenario" + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario").append(')')
    }

  override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario {
    reader.beginObject()
    var scenarioId: String? = null
    var steps: List<RegistrationFlow.Scenario.Step>? = null
    var totalPoints: Int? = null
    while (reader.hasNext()) {
      // Unlisted keys get -1 and are skipped, while a repeated listed key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> scenarioId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
            "scenario_id", reader)
        // An empty array is accepted and gives an empty steps list; only a null or absent value
        // fails.
        1 -> steps = listOfStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
            "steps", reader)
        2 -> totalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPoints",
            "total_points", reader)
      }
    }
    reader.endObject()
    // Each required value is checked in order, so a missing scenario_id is reported before a
    // missing steps or total_points.
    return RegistrationFlow.Scenario(
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
        totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "total_points",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationFlow.Scenario?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario_id")
    stringAdapter.toJson(writer, value_.scenarioId)
    writer.name("steps")
    listOfStepAdapter.toJson(writer, value_.steps)
    writer.name("total_points")
    intAdapter.toJson(writer, value_.totalPoints)
    writer.endObject()
  }
}

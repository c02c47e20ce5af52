/*
 * Converts the Outro step between JSON and Kotlin with Moshi, delegating the nested texts object
 * to Moshi's adapter for Outro.Texts. fromJson gathers points, step_id and texts, skips unknown
 * keys, and requires all three before building Step.Outro. toJson writes the same three keys in
 * order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Outro.Texts
import java.io.IOException

class RegistrationFlowResponse_Scenario_Step_OutroJsonAdapter(moshi: Moshi) :
    JsonAdapter<Step.Outro>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "step_id", "texts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stepId")

  private val textsAdapter: JsonAdapter<Texts> = moshi.adapter(Texts::class.java, emptySet(),
      "texts")

  override fun fromJson(reader: JsonReader): Step.Outro {
    reader.beginObject()

    var points: Int? = null
    var stepId: String? = null
    var texts: Texts? = null
    // Keys may arrive in any order. A duplicate overwrites the earlier value, and an unknown key
    // is discarded along with its value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          points = intAdapter.fromJson(reader)
          if (points == null) {
            throw Util.unexpectedNull("points", "points", reader)
          }
        }
        1 -> {
          stepId = stringAdapter.fromJson(reader)
          if (stepId == null) {
            throw Util.unexpectedNull("stepId", "step_id", reader)
          }
        }
        2 -> {
          // Nested texts parsing happens entirely inside the delegated adapter; any error it
          // raises propagates out of this call unchanged.
          texts = textsAdapter.fromJson(reader)
          if (texts == null) {
            throw Util.unexpectedNull("texts", "texts", reader)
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

    // Absence is checked only after the whole object is read. For example, {"step_id":"s"} fails
    // on points, the first check in this sequence.
    if (points == null) {
      throw Util.missingProperty("points", "points", reader)
    }
    if (stepId == null) {
      throw Util.missingProperty("stepId", "step_id", reader)
    }
    if (texts == null) {
      throw Util.missingProperty("texts", "texts", reader)
    }
    return Step.Outro(
        points,
        stepId,
        texts
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Step.Outro?) {
    if (value == null) {
      // Null input is rejected; wrapping with nullSafe() is the way to write JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value.stepId)
    writer.name("texts")
    textsAdapter.toJson(writer, value.texts)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 66 is the exact length: 21 prefix characters, a 44-character type name and the
    // closing parenthesis.
    return buildString(66) {
        append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Outro")
        append(')')
      }
  }
}

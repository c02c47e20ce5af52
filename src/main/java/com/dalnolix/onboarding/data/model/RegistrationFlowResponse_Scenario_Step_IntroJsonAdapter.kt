/*
 * Reads and writes the Intro step with Moshi and hands the nested texts object to whatever adapter
 * Moshi supplies for Intro.Texts. fromJson collects points, step_id, texts and an optional
 * explicit_terms_consent flag into locals and skips any other key. It then requires the first
 * three before constructing Step.Intro. toJson writes the four keys back in the same fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step
import com.dalnolix.onboarding.data.model.RegistrationFlowResponse.Scenario.Step.Intro.Texts
import java.io.IOException

class RegistrationFlowResponse_Scenario_Step_IntroJsonAdapter(moshi: Moshi) :
    JsonAdapter<Step.Intro>() {
  private val options: JsonReader.Options = JsonReader.Options.of("points", "step_id", "texts",
      "explicit_terms_consent")

  /**
   * Adapters are resolved once at construction and reused on every call, so the Moshi instance
   * must be able to supply each of them, including the one for Texts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stepId")

  private val textsAdapter: JsonAdapter<Texts> = moshi.adapter(Texts::class.java, emptySet(),
      "texts")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can come back as null instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExplicitTermsConsentRequired")

  override fun fromJson(reader: JsonReader): Step.Intro {
    reader.beginObject()

    var points: Int? = null
    var stepId: String? = null
    var texts: Texts? = null
    // This stays null when the key is absent or explicitly null, and the constructor receives that
    // null unchanged.
    var isExplicitTermsConsentRequired: Boolean? = null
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
          // Parsing of the nested object is fully delegated, so an error inside texts surfaces
          // from this call, before any of the outer required-field checks run.
          texts = textsAdapter.fromJson(reader)
          if (texts == null) {
            throw Util.unexpectedNull("texts", "texts", reader)
          }
        }
        3 -> isExplicitTermsConsentRequired = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // These checks run after endObject, so key order in the input does not matter. For example,
    // {"texts":{...},"points":3} passes points and fails on step_id.
    if (points == null) {
      throw Util.missingProperty("points", "points", reader)
    }
    if (stepId == null) {
      throw Util.missingProperty("stepId", "step_id", reader)
    }
    if (texts == null) {
      throw Util.missingProperty("texts", "texts", reader)
    }
    return Step.Intro(
        points,
        stepId,
        texts,
        isExplicitTermsConsentRequired
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Step.Intro?) {
    if (value == null) {
      // A null Step.Intro is refused instead of being written as JSON null; nullable output needs
      // the nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("step_id")
    stringAdapter.toJson(writer, value.stepId)
    writer.name("texts")
    textsAdapter.toJson(writer, value.texts)
    // The JSON key differs from the property isExplicitTermsConsentRequired. Renaming either side
    // means keeping this string and the options entry in step.
    writer.name("explicit_terms_consent")
    nullableBooleanAdapter.toJson(writer, value.isExplicitTermsConsentRequired)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 66 is the exact length: 21 for the prefix, 44 for the type name and 1 for the
    // closing parenthesis.
    return buildString(66) {
        append("GeneratedJsonAdapter(").append("RegistrationFlowResponse.Scenario.Step.Intro")
        append(')')
      }
  }
}

/*
 * Converts the Outro step between JSON and RegistrationFlow.Scenario.Step.Outro, whose texts value
 * is a nested object and not a map. fromJson passes that object to the Texts adapter obtained from
 * moshi, so the nested fields are validated there. All three top-level keys are required in both
 * directions.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegistrationFlow_Scenario_Step_OutroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Outro>() {
    /**
     * The indices are 0 for points, 1 for step_id and 2 for texts, and the branches in fromJson
     * rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points", "step_id", "texts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "points")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "stepId")

    /**
     * moshi resolves this adapter by the Texts class. Any error inside the nested object therefore
     * comes from that adapter and not from this one.
     */
    private val textsAdapter: JsonAdapter<RegistrationFlow.Scenario.Step.Outro.Texts> =
        moshi.adapter<RegistrationFlow.Scenario.Step.Outro.Texts>(
            RegistrationFlow.Scenario.Step.Outro.Texts::class.java, emptySet(), "texts")

    /**
     * 58 = 21-character prefix + 36-character type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Outro").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Outro {
        var points: Int? = null
        var stepId: String? = null
        var texts: RegistrationFlow.Scenario.Step.Outro.Texts? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                    "points", reader)
                1 -> stepId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("stepId", "step_id", reader)
                // A texts value of JSON null is rejected here. An absent texts key is rejected
                // after the loop.
                2 -> texts = textsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("texts",
                    "texts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run in the order points, stepId, texts.
        return RegistrationFlow.Scenario.Step.Outro(
            points = points ?: throw Util.missingProperty("points", "points", reader),
            stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
            texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationFlow.Scenario.Step.Outro?) {
        if (value == null) {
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
}

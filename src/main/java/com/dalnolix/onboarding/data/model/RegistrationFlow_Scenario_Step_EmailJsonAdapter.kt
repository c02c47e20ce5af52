/*
 * Converts the Email step between a JSON object with snake_case keys and
 * RegistrationFlow.Scenario.Step.Email. Child adapters are looked up once from moshi at
 * construction and reused. fromJson reads keys in any order into nullable locals and builds the
 * object only after the whole object is consumed. toJson writes all four keys back in one fixed
 * order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RegistrationFlow_Scenario_Step_EmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Email>() {
    /**
     * selectName returns a key's position in this list: input_type is 0 and texts is 3. The when
     * branches in fromJson depend on this order, so reordering the list alone would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("input_type", "points",
        "step_id", "texts")

    private val inputTypeAdapter: JsonAdapter<InputType> = moshi.adapter<InputType>(InputType::class.java,
        emptySet(), "inputType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "points")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "stepId")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, String::class.java), emptySet(), "texts")

    /**
     * A capacity of 58 is the exact label length: a 21-character prefix, the 36-character type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Email").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Email {
        var inputType: InputType? = null
        var points: Int? = null
        var stepId: String? = null
        var texts: Map<String, String>? = null
        reader.beginObject()
        // If a key repeats, each read overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull. A key
                // that never appears is caught only after the loop, by missingProperty.
                0 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("inputType", "input_type", reader)
                1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                    "points", reader)
                2 -> stepId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("stepId", "step_id", reader)
                3 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("texts", "texts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are checked in constructor order, so when several are missing the error
        // names the first: inputType, then points, stepId and texts.
        return RegistrationFlow.Scenario.Step.Email(
            inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
            texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationFlow.Scenario.Step.Email?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input_type")
        inputTypeAdapter.toJson(writer, value.inputType)
        writer.name("points")
        intAdapter.toJson(writer, value.points)
        writer.name("step_id")
        stringAdapter.toJson(writer, value.stepId)
        writer.name("texts")
        mapOfStringStringAdapter.toJson(writer, value.texts)
        writer.endObject()
    }
}

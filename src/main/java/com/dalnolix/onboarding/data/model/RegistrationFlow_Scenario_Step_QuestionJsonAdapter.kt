/*
 * Converts the Question step between JSON and RegistrationFlow.Scenario.Step.Question. Four fields
 * are required, and the options map is optional. Adapters from moshi decode each key by its
 * position in the options list. Required fields are checked after the object ends, while options
 * passes through even when null or absent. toJson writes all five keys in a fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RegistrationFlow_Scenario_Step_QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Question>() {
    /**
     * The indices are 0 for input_type, 1 for points, 2 for step_id, 3 for texts and 4 for
     * options. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("input_type", "points",
        "step_id", "texts", "options")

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
     * Int::class.javaObjectType supplies the boxed Integer, because a map's type argument must be
     * an object type.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter<Map<String, Int>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Int::class.javaObjectType), emptySet(), "options")

    /**
     * 61 = 21-character prefix + 39-character type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Question").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Question {
        var inputType: InputType? = null
        var points: Int? = null
        var stepId: String? = null
        var texts: Map<String, String>? = null
        // This local has the same name as the options field and hides it inside fromJson.
        var options: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The this. qualifier is needed because a bare options here would name the local map
            // instead of the key list.
            when (reader.selectName(this.options)) {
                0 -> inputType = inputTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("inputType", "input_type", reader)
                1 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                    "points", reader)
                2 -> stepId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("stepId", "step_id", reader)
                3 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("texts", "texts", reader)
                // This key has no null check, so an explicit null and a missing key both yield a
                // null options value.
                4 -> options = nullableMapOfStringIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only inputType, points, stepId and texts can raise missingProperty, and they are checked
        // in that order.
        return RegistrationFlow.Scenario.Step.Question(
            inputType = inputType ?: throw Util.missingProperty("inputType", "input_type", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
            texts = texts ?: throw Util.missingProperty("texts", "texts", reader),
            options = options
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationFlow.Scenario.Step.Question?) {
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
        writer.name("options")
        // When options is null, the adapter writes a JSON null, and whether the key appears
        // depends on the writer's serializeNulls setting.
        nullableMapOfStringIntAdapter.toJson(writer, value.options)
        writer.endObject()
    }
}

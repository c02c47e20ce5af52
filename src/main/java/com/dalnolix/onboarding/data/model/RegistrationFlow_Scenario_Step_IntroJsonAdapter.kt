/*
 * Converts the Intro step between JSON and RegistrationFlow.Scenario.Step.Intro. Three fields are
 * required, and the consent flag is optional. Child adapters come from moshi once, at
 * construction. fromJson collects values by key position and checks the required fields after the
 * object ends. toJson always emits all four keys in a fixed order.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RegistrationFlow_Scenario_Step_IntroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationFlow.Scenario.Step.Intro>() {
    /**
     * The indices are 0 for points, 1 for step_id, 2 for texts and 3 for explicit_terms_consent.
     * The last key fills isExplicitTermsConsentRequired, so the JSON name and the property name
     * differ.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("points", "step_id",
        "texts", "explicit_terms_consent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "points")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "stepId")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java), emptySet(), "texts")

    /**
     * javaObjectType asks for the boxed Boolean type, so this adapter can carry null in both
     * directions.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "isExplicitTermsConsentRequired")

    /**
     * 58 = 21-character prefix + 36-character type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RegistrationFlow.Scenario.Step.Intro").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationFlow.Scenario.Step.Intro {
        var points: Int? = null
        var stepId: String? = null
        var texts: Map<String, String>? = null
        var isExplicitTermsConsentRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                    "points", reader)
                1 -> stepId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("stepId", "step_id", reader)
                2 -> texts = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("texts", "texts", reader)
                // This field has no null check. An explicit null and a missing key both leave it
                // null, and the constructor receives that null.
                3 -> isExplicitTermsConsentRequired = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only points, stepId and texts can raise missingProperty. They are checked in that order
        // after the whole object has been read.
        return RegistrationFlow.Scenario.Step.Intro(
            points = points ?: throw Util.missingProperty("points", "points", reader),
            stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
            texts = texts ?: throw Util.missingProperty("texts", "texts", reader),
            isExplicitTermsConsentRequired = isExplicitTermsConsentRequired
        )
    }

    override fun toJson(writer: JsonWriter, value: RegistrationFlow.Scenario.Step.Intro?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        intAdapter.toJson(writer, value.points)
        writer.name("step_id")
        stringAdapter.toJson(writer, value.stepId)
        writer.name("texts")
        mapOfStringStringAdapter.toJson(writer, value.texts)
        writer.name("explicit_terms_consent")
        // For a null flag the adapter writes a JSON null, and whether the key then appears depends
        // on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.isExplicitTermsConsentRequired)
        writer.endObject()
    }
}

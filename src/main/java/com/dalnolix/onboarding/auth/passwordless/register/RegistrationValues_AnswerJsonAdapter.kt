/*
 * Converts RegistrationValues.Answer to and from a JSON object with step_id and value keys, both
 * required strings. fromJson gathers the two values while scanning keys and skips unknown ones. It
 * builds the Answer only after the object closes. toJson writes both keys in a fixed order.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationValues_AnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationValues.Answer>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "step_id", "value"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "stepId"
    )

    /**
     * A capacity of 47 matches the 21 + 25 + 1 characters of the built name.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RegistrationValues.Answer").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationValues.Answer {
        var stepId: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stepId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stepId", "step_id", reader
                )
                // Errors for this field name the property "value__", not "value".
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader
                )
                -1 -> {
                    // Unknown keys are dropped together with their values, as with "x" in
                    // {"step_id":"s","value":"v","x":1}.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here. An explicit null has already thrown inside the loop.
        return RegistrationValues.Answer(
            stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationValues.Answer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("step_id")
        stringAdapter.toJson(writer, value_.stepId)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

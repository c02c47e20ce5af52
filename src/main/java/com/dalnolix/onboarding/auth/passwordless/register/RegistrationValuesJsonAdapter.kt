/*
 * Converts RegistrationValues to and from a JSON object with the keys email, code, scenario_id,
 * answers and terms_consent. Reading walks the object key by key and matches each name against a
 * prebuilt options table. It passes each value to a string, answer-list or nullable-boolean
 * adapter and holds the result in a local until the object closes. Only then are required fields
 * checked and the object built. Writing emits all five keys in a fixed order through the same
 * adapters.
 */
package com.dalnolix.onboarding.auth.passwordless.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegistrationValuesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationValues>() {

    /**
     * The index order here is the contract for the when branches in fromJson: email is 0 and
     * terms_consent is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "code", "scenario_id", "answers", "terms_consent"
    )
    /**
     * This one string adapter serves all four string fields, even though it is labelled "email".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "email"
    )
    private val listOfAnswerAdapter: JsonAdapter<List<RegistrationValues.Answer>> =
        moshi.adapter<List<RegistrationValues.Answer>>(
            Types.newParameterizedType(
                List::class.java, RegistrationValues.Answer::class.java
            ), emptySet(), "answers"
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType, emptySet(), "termsConsentGiven"
        )

    /**
     * A capacity of 40 is the exact length of "GeneratedJsonAdapter(RegistrationValues)": 21 + 18
     * + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RegistrationValues").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationValues {
        var email: String? = null
        var code: String? = null
        var scenarioId: String? = null
        var answers: List<RegistrationValues.Answer>? = null
        var termsConsentGiven: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. If a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null on a required field fails here at once, before the
                // missing-property check is reached.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email", "email", reader
                )
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )
                2 -> scenarioId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scenarioId", "scenario_id", reader
                )
                3 -> answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "answers", "answers", reader
                )
                4 -> termsConsentGiven = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that never appeared throws here. termsConsentGiven stays null when
        // absent, so {"email":"a","code":"b","scenario_id":"c","answers":[]} yields
        // termsConsentGiven = null.
        return RegistrationValues(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty(
                "scenarioId", "scenario_id", reader
            ),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
            termsConsentGiven = termsConsentGiven
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationValues?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("scenario_id")
        stringAdapter.toJson(writer, value_.scenarioId)
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value_.answers)
        writer.name("terms_consent")
        // The name is written even when consent is null, and the null value goes to the writer
        // like any other value.
        nullableBooleanAdapter.toJson(writer, value_.termsConsentGiven)
        writer.endObject()
    }
}

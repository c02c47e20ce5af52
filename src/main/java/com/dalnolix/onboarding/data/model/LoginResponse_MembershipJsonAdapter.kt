/*
 * Turns the membership's country and language codes into JSON and back. Reading fills two locals
 * in any key order, skips unknown keys, and then requires both codes before building the object.
 * Writing always puts country_code before language_code.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponse_MembershipJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse.Membership>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country_code",
        "language_code",
    )

    /**
     * One shared String adapter serves both codes; the name passed is only used for lookup and
     * error context.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "countryCode",
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(LoginResponse.Membership)"

    override fun fromJson(reader: JsonReader): LoginResponse.Membership {
        var countryCode: String? = null
        var languageCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull at once, and a repeated key keeps the
                // last value.
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countryCode",
                    "country_code",
                    reader,
                )

                1 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "languageCode",
                    "language_code",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing key is reported as missingProperty
        // rather than as unexpectedNull.
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "country_code", reader)
        }
        if (languageCode == null) {
            throw Util.missingProperty("languageCode", "language_code", reader)
        }
        return LoginResponse.Membership(countryCode, languageCode)
    }

    /**
     * A null value throws; callers that need to handle a missing membership must wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginResponse.Membership?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("language_code")
        stringAdapter.toJson(writer, value_.languageCode)
        writer.endObject()
    }
}

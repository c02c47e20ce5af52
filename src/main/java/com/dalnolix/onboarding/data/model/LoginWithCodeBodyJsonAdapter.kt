/*
 * Turns the email-and-code body into JSON and back. Reading collects both strings in any order,
 * skips keys it does not know, and fails if either is null or missing.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginWithCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginWithCodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(${LoginWithCodeBody::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): LoginWithCodeBody {
        var email: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately, and when a key repeats the later value wins.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader,
                )

                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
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
        // These checks run after the object closes, so a body such as {"email":"x"} fails here on
        // code.
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        return LoginWithCodeBody(email, code)
    }

    /**
     * Always writes email and then code; null input throws unless the adapter is wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginWithCodeBody?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}

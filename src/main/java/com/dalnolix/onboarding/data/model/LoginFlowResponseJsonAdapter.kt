/*
 * Converts LoginFlowResponse to and from a JSON object holding email and code, and hands each
 * nested value to the adapter Moshi resolves for LoginFlowResponse.Email or
 * LoginFlowResponse.Code. It reads the keys in any order, ignores unknown ones, throws when either
 * key is missing or null, and writes email before code.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoginFlowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginFlowResponse>() {
    /**
     * The index order here drives the when in fromJson: 0 is email and 1 is code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "code")

    /**
     * The empty set means no qualifier annotations, and "email" names the property in that
     * adapter's error messages.
     */
    private val emailAdapter: JsonAdapter<LoginFlowResponse.Email> = moshi.adapter<LoginFlowResponse.Email>(
            LoginFlowResponse.Email::class.java, emptySet(), "email")

    private val codeAdapter: JsonAdapter<LoginFlowResponse.Code> = moshi.adapter<LoginFlowResponse.Code>(
            LoginFlowResponse.Code::class.java, emptySet(), "code")

    public override fun toJson(writer: JsonWriter, value_: LoginFlowResponse?) {
        // Writing null is refused here; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): LoginFlowResponse {
        var emailValue: LoginFlowResponse.Email? = null
        var codeValue: LoginFlowResponse.Code? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    emailValue = emailAdapter.fromJson(reader)
                    if (emailValue == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    codeValue = codeAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails at once, and the error
                    // names the key.
                    if (codeValue == null) {
                        throw Util.unexpectedNull("code", "code", reader)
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

        // These checks run only after endObject, so a body that lacks either key fails here
        // instead of building a partial object.
        if (emailValue == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (codeValue == null) {
            throw Util.missingProperty("code", "code", reader)
        }

        return LoginFlowResponse(
                email = emailValue,
                code = codeValue
        )
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "LoginFlowResponse" and 1
        // for ")".
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("LoginFlowResponse").append(')')
        return sb.toString()
    }
}

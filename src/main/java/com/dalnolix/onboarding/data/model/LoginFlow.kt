/*
 * Holds the email and code login steps as read from JSON, each with an input type and display
 * texts kept as a map keyed by name.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginFlow(
    @Json(name = "email")
    val email: Email,
    @Json(name = "code")
    val code: Code
) {
    @JsonClass(generateAdapter = true)
    data class Email(
        @Json(name = "input_type")
        val inputType: InputType,
        @Json(name = "texts")
        val texts: Map<String, String>
    )

    @JsonClass(generateAdapter = true)
    data class Code(
        @Json(name = "input_type")
        val inputType: InputType,
        @Json(name = "code_size")
        val length: Int,
        @Json(name = "texts")
        val texts: Map<String, String>
    )
}

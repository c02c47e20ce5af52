/*
 * Holds the login flow as it arrives in JSON: an email step and a code step, each with an input
 * type kept as a raw string and a fixed set of named display texts. Every field is non-null and
 * has no default value.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginFlowResponse(
    @Json(name = "email")
    val email: Email,
    @Json(name = "code")
    val code: Code
) {
    @JsonClass(generateAdapter = true)
    data class Email(
        @Json(name = "input_type")
        val inputType: String,
        @Json(name = "texts")
        val texts: Texts
    ) {
        /**
         * Holds five text keys for the email step; the code step's Texts repeats them and adds
         * three more.
         */
        @JsonClass(generateAdapter = true)
        data class Texts(
            @Json(name = "title")
            val title: String,
            @Json(name = "description")
            val description: String,
            @Json(name = "placeholder")
            val placeholder: String,
            @Json(name = "action_button")
            val actionButton: String,
            @Json(name = "back_button")
            val backButton: String
        )
    }

    /**
     * Unlike LoginFlow.Code, inputType stays a String here, and texts is a typed class rather than
     * a string map.
     */
    @JsonClass(generateAdapter = true)
    data class Code(
        @Json(name = "input_type")
        val inputType: String,
        @Json(name = "code_size")
        val length: Int,
        @Json(name = "texts")
        val texts: Texts
    ) {
        @JsonClass(generateAdapter = true)
        data class Texts(
            @Json(name = "title")
            val title: String,
            @Json(name = "description")
            val description: String,
            @Json(name = "placeholder")
            val placeholder: String,
            @Json(name = "action_button")
            val actionButton: String,
            @Json(name = "back_button")
            val backButton: String,
            @Json(name = "resend_code")
            val resendCode: String,
            @Json(name = "resend_code_confirmation")
            val resendCodeConfirmation: String,
            @Json(name = "support")
            val support: String
        )
    }
}

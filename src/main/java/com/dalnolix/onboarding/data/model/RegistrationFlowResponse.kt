/*
 * Describes the registration flow the app receives as JSON: a scenario of ordered steps plus a
 * table of UI strings shared across screens. Moshi's generated adapters map each snake_case key to
 * a Kotlin property through the @Json names. Renaming a property keeps the wire format, but
 * editing a name string changes it. Steps form a sealed hierarchy, and each subclass nests its own
 * Texts with the labels for its screen. With generated adapters, a missing or null value for any
 * non-nullable property makes decoding fail, so only fields typed with ? may be absent.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root object. Both scenario and texts are required, so a payload that lacks either fails to
 * decode instead of producing a partial response.
 */
@JsonClass(generateAdapter = true)
data class RegistrationFlowResponse(
    @Json(name = "scenario")
    val scenario: Scenario,
    @Json(name = "texts")
    val texts: Texts
) {
    /**
     * One registration scenario. steps keeps the order of the JSON array. totalPoints is read as
     * its own field and is not computed here from the steps' points.
     */
    @JsonClass(generateAdapter = true)
    data class Scenario(
        @Json(name = "scenario_id")
        val scenarioId: String,
        @Json(name = "steps")
        val steps: List<Step>,
        @Json(name = "total_points")
        val totalPoints: Int
    ) {
        sealed class Step(
            @Json(name = "step_type")
            private val stepType: String,
            open val stepId: String,
            open val points: Int
        ) {
            /**
             * Email entry step. inputType is a plain String here, unlike the InputType used by
             * Code and Question, so any string in the JSON is accepted.
             */
            @JsonClass(generateAdapter = true)
            data class Email(
                @Json(name = "input_type")
                val inputType: String,
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Texts
            ) : Step("email", stepId, points) {
                /**
                 * Only legal is nullable. Every other label, including both link fields, must be
                 * present.
                 */
                @JsonClass(generateAdapter = true)
                data class Texts(
                    @Json(name = "action_button")
                    val actionButton: String,
                    @Json(name = "back_button")
                    val backButton: String,
                    @Json(name = "legal")
                    val legal: String?,
                    @Json(name = "placeholder")
                    val placeholder: String,
                    @Json(name = "privacy_link")
                    val privacyLink: String,
                    @Json(name = "terms_link")
                    val termsLink: String,
                    @Json(name = "title")
                    val title: String,
                    @Json(name = "navigation_title")
                    val navigationTitle: String
                )
            }

            /**
             * Code verification step. codeSize is taken as given and not range-checked here, so a
             * zero or negative value still decodes.
             */
            @JsonClass(generateAdapter = true)
            data class Code(
                @Json(name = "code_size")
                val codeSize: Int,
                @Json(name = "input_type")
                val inputType: InputType,
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Texts
            ) : Step("codeverification", stepId, points) {
                /**
                 * All nine labels are required, including the resend confirmation and support
                 * texts.
                 */
                @JsonClass(generateAdapter = true)
                data class Texts(
                    @Json(name = "action_button")
                    val actionButton: String,
                    @Json(name = "back_button")
                    val backButton: String,
                    @Json(name = "description")
                    val description: String,
                    @Json(name = "placeholder")
                    val placeholder: String,
                    @Json(name = "resend_code")
                    val resendCode: String,
                    @Json(name = "resend_code_confirmation")
                    val resendCodeConfirmation: String,
                    @Json(name = "support")
                    val support: String,
                    @Json(name = "title")
                    val title: String,
                    @Json(name = "navigation_title")
                    val navigationTitle: String
                )
            }

            /**
             * isExplicitTermsConsentRequired is a nullable Boolean. A missing
             * explicit_terms_consent key therefore decodes to null, a third state apart from true
             * and false that callers must interpret themselves.
             */
            @JsonClass(generateAdapter = true)
            data class Intro(
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Texts,
                @Json(name = "explicit_terms_consent")
                val isExplicitTermsConsentRequired: Boolean?
            ) : Step("intro", stepId, points) {
                /**
                 * Unlike the consent flag on Intro, the terms and privacy labels are non-nullable.
                 * They must be sent even when the flag is false or absent.
                 */
                @JsonClass(generateAdapter = true)
                data class Texts(
                    @Json(name = "action_button")
                    val actionButton: String,
                    @Json(name = "description")
                    val description: String,
                    @Json(name = "title")
                    val title: String,
                    @Json(name = "terms_label")
                    val termsLabel: String,
                    @Json(name = "privacy_label")
                    val privacyLabel: String,
                    @Json(name = "terms_statement")
                    val termsStatement: String,
                )
            }

            /**
             * Final step of the flow. It has the same shape as Intro but without the consent flag.
             */
            @JsonClass(generateAdapter = true)
            data class Outro(
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Texts
            ) : Step("outro", stepId, points) {
                /**
                 * Three required labels, with no back button, unlike Email and Code.
                 */
                @JsonClass(generateAdapter = true)
                data class Texts(
                    @Json(name = "action_button")
                    val actionButton: String,
                    @Json(name = "description")
                    val description: String,
                    @Json(name = "title")
                    val title: String
                )
            }

            /**
             * Question step. Its texts are a free-form key-to-string map rather than a typed
             * class, so which keys exist depends entirely on the payload. options may be null as a
             * whole, and each option maps to an Int that may itself be null, e.g. {"yes": 1,
             * "skip": null}.
             */
            @JsonClass(generateAdapter = true)
            data class Question(
                @Json(name = "input_type")
                val inputType: InputType,
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Map<String, String>,
                @Json(name = "options")
                val options: Map<String, Int?>?
            ) : Step("question", stepId, points)
        }
    }

    /**
     * Strings shared across screens. The four find_out_more fields are the only nullable ones, so
     * that section may be left out. Every other key, such as points_balance or the tutorial
     * titles, must be present, or the whole response fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class Texts(
        @Json(name = "default_error")
        val defaultError: String,
        @Json(name = "login_button")
        val loginButton: String,
        @Json(name = "register_button")
        val registerButton: String,
        @Json(name = "change_button")
        val changeButton: String,
        @Json(name = "country_selector_header")
        val countrySelector_header: String,
        @Json(name = "tutorial_page_1_title")
        val tutorialPage1Title: String,
        @Json(name = "tutorial_page_2_title")
        val tutorialPage2Title: String,
        @Json(name = "tutorial_page_3_title")
        val tutorialPage3Title: String,
        @Json(name = "search")
        val search: String,
        @Json(name = "done_button")
        val doneButton: String,
        @Json(name = "points_balance")
        val pointsBalance: String,
        @Json(name = "try_again_button")
        val tryAgainButton: String,
        @Json(name = "find_out_more_header")
        val findOutMoreHeader: String?,
        @Json(name = "find_out_more_para1")
        val findOutMoreParagraph1: String?,
        @Json(name = "find_out_more_para2")
        val findOutMoreParagraph2: String?,
        @Json(name = "find_out_more_para3")
        val findOutMoreParagraph3: String?,
        @Json(name = "back_button")
        val backButton: String
    )
}

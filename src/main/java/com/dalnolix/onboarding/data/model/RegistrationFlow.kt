/*
 * Describes the JSON shape of a registration flow as Moshi-mapped Kotlin classes. A flow holds one
 * scenario and a map of texts, and the scenario holds a list of steps plus a total point count.
 * Each step variant extends the sealed Step and passes a fixed step_type string, its own step_id
 * and its points to the base constructor. The type tag is therefore set by which subclass is
 * built, not read from the JSON into a field. The variants differ only in which inputs, options
 * and texts they carry.
 */
package com.dalnolix.onboarding.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for the registration flow: the scenario with its steps and the flow's texts.
 */
@JsonClass(generateAdapter = true)
data class RegistrationFlow(
    
    @Json(name = "scenario")
    val scenario: Scenario,
    
    @Json(name = "texts")
    val texts: Map<String, String>
) {
    /**
     * All Scenario fields are non-null with no defaults, so a generated adapter rejects JSON that
     * lacks scenario_id, steps or total_points. totalPoints is taken as given and is not summed
     * from the steps' points.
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
            val stepType: String,
            open val stepId: String,
            open val points: Int
        ) {
            
            /**
             * This variant's type tag is "codeverification", not "code". Its codeSize and
             * inputType are read from the step's JSON next to its texts map.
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
                val texts: Map<String, String>
            ) : Step("codeverification", stepId, points)
            
            @JsonClass(generateAdapter = true)
            data class Email(
                @Json(name = "input_type")
                val inputType: InputType,
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Map<String, String>
            ) : Step("email", stepId, points)
            
            /**
             * isExplicitTermsConsentRequired is nullable, so a missing or null
             * explicit_terms_consent gives null rather than false.
             */
            @JsonClass(generateAdapter = true)
            data class Intro(
                @Json(name = "points")
                override val points: Int,
                @Json(name = "step_id")
                override val stepId: String,
                @Json(name = "texts")
                val texts: Map<String, String>,
                @Json(name = "explicit_terms_consent")
                val isExplicitTermsConsentRequired: Boolean?
            ) : Step("intro", stepId, points)
            
            /**
             * Unlike the other steps, Outro's texts is a fixed object with three required strings,
             * not a free-form map.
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
             * options is nullable, so a question may arrive without it; each entry maps a string
             * key to an Int value.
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
                val options: Map<String, Int>?
            ) : Step("question", stepId, points)
        }
    }
}

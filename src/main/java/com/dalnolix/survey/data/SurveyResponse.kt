/*
 * Moshi-decoded shape of a survey from the server: the survey, its questions, each question's
 * options and an optional not-applicable choice, nested as data classes. Only the survey's uuid
 * and name, a question's uuid and type, an option's uuid and label, and the not-applicable uuid
 * are required. Every other property takes its default when absent.
 */
package com.dalnolix.survey.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * questions is the only var on the survey, so its list can be replaced after decoding while the
 * other fields stay fixed.
 */
@JsonClass(generateAdapter = true)
data class SurveyResponse(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "next_question") val nextQuestion: String? = null,
    @Json(name = "questions") var questions: List<QuestionResponse> = emptyList(),
    @Json(name = "live_answers_count") val liveAnswerCount: Long = 0,
    @Json(name = "live_now") val liveNow: Boolean = false,
    @Json(name = "completed") val completed: Boolean = false,
    @Json(name = "created_at") val createdAt: Long = 0,
) {
    /**
     * type has no default, so a question without it fails to decode. The four text-like fields are
     * all nullable.
     */
    @JsonClass(generateAdapter = true)
    data class QuestionResponse(
        @Json(name = "uuid") val uuid: String,
        @Json(name = "answered") val answered: Boolean = false,
        @Json(name = "options") val options: List<OptionResponse> = emptyList(),
        @Json(name = "text") val text: String? = null,
        @Json(name = "statement") val statement: String? = null,
        @Json(name = "label") val label: String? = null,
        @Json(name = "type") val type: String,
        @Json(name = "options_type") val optionsType: String? = null,
        @Json(name = "presentation") val presentation: String? = null,
        @Json(name = "not_applicable") val notApplicable: NotApplicableResponse? = null,
    ) {
        /**
         * selected is a var, so an option can be marked in place. result defaults to 0 and
         * dontKnow to false when omitted.
         */
        @JsonClass(generateAdapter = true)
        data class OptionResponse(
            @Json(name = "uuid") val uuid: String,
            @Json(name = "dont_know") val dontKnow: Boolean = false,
            @Json(name = "label") val label: String,
            @Json(name = "selected") var selected: Boolean = false,
            @Json(name = "result") val result: Int = 0,
        )

        /**
         * An extra choice attached to a question. noneSelected and position default to false and
         * 0.
         */
        @JsonClass(generateAdapter = true)
        data class NotApplicableResponse(
            @Json(name = "uuid") val uuid: String,
            @Json(name = "label") val label: String? = null,
            @Json(name = "none_selected") val noneSelected: Boolean = false,
            @Json(name = "position") val position: Int = 0,
        )
    }
}

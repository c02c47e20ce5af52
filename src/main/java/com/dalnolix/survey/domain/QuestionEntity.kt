/*
 * Builds a question record from a question response, adding the owning survey's uuid and wrapping
 * any not-applicable part in NotApplicable; answered is a var, so it can be changed on an existing
 * instance.
 */
package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyResponse

data class QuestionEntity(
    val uuid: String,
    val surveyUuid: String,
    var answered: Boolean,
    val text: String,
    val statement: String?,
    val type: String,
    val optionsType: String?,
    val presentation: String?,
    val notApplicable: NotApplicable?,
) {
    /**
     * The !! throws NullPointerException when the chosen source is null, for example an attitude
     * question with no label; a null notApplicable stays null because let is skipped.
     */
    constructor(surveyUuid: String, questionResponse: SurveyResponse.QuestionResponse) : this(
        uuid = questionResponse.uuid,
        surveyUuid = surveyUuid,
        answered = questionResponse.answered,
        // Attitude questions show their label instead of the question text
        text = (if ("attitude" == questionResponse.type) questionResponse.label else questionResponse.text)!!,
        statement = questionResponse.statement,
        type = questionResponse.type,
        optionsType = questionResponse.optionsType,
        presentation = questionResponse.presentation,
        notApplicable = questionResponse.notApplicable?.let(::NotApplicable),
    )
}

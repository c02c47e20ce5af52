/*
 * Holds one answer option together with the uuid of the question it belongs to; only selected can
 * change after construction.
 */
package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyResponse

data class OptionEntity(
    val uuid: String,
    val questionUuid: String,
    val dontKnow: Boolean,
    val label: String,
    var selected: Boolean,
    val result: Int,
) {
    /**
     * The caller supplies questionUuid, and every other field is copied unchanged from the option
     * response.
     */
    constructor(questionUuid: String, optionResponse: SurveyResponse.QuestionResponse.OptionResponse) : this(
        uuid = optionResponse.uuid,
        questionUuid = questionUuid,
        dontKnow = optionResponse.dontKnow,
        label = optionResponse.label,
        selected = optionResponse.selected,
        result = optionResponse.result,
    )
}

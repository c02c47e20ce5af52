/*
 * Holds a question's not-applicable choice as a plain value, copied field by field from a
 * NotApplicableResponse.
 */
package com.dalnolix.survey.domain

import com.dalnolix.survey.data.SurveyResponse

data class NotApplicable(
    val uuid: String,
    val label: String?,
    val noneSelected: Boolean,
    val position: Int,
) {
    /**
     * Copies all four fields without checks, so a null label stays null.
     */
    constructor(notApplicableResponse: SurveyResponse.QuestionResponse.NotApplicableResponse) : this(
        uuid = notApplicableResponse.uuid,
        label = notApplicableResponse.label,
        noneSelected = notApplicableResponse.noneSelected,
        position = notApplicableResponse.position,
    )
}

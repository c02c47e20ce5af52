/*
 * Screen state for the survey, where both var fields stay at -1 until the view model's combined
 * stream fills them.
 */
package com.dalnolix.survey.question.attitude.presentation

data class AttitudesSurveyModel(
    val surveyName: String,
    val question: String,
    val attitudes: List<AttitudeModel>,
    var currentPosition: Int = -1,
    var availableHeight: Int = -1,
)

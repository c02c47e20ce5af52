package com.dalnolix.home.presentation

/**
 * A feed survey on the home screen's feed card (SurveysWidgetStateProvider builds it).
 */
data class SurveyItem(
    val surveyUuid: String,
    val name: String,
    val nextQuestionUuid: String
)

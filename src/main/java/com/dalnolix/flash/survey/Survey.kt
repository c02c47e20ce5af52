package com.dalnolix.flash.survey

/**
 * The mapped representation of a Flash Survey.
 *
 * Surveys are ordered lists of screens.
 */
data class Survey(
    val progress: Float,
    val id: String,
    val screenList: List<SurveyStep>,
    val currentScreenIndex: Int
)

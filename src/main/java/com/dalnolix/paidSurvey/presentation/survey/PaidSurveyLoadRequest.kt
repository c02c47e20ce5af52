/*
 * Pairs a URL with a flag recording whether it was handled.
 */
package com.dalnolix.paidSurvey.presentation.survey

data class PaidSurveyLoadRequest(
    val url: String,
    val handled: Boolean,
)

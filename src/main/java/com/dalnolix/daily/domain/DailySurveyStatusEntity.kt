package com.dalnolix.daily.domain

/**
 * Every field is non-null, unlike SurveyEntity, whose date and name are optional.
 */
data class DailySurveyStatusEntity(
    val surveyUuid: String,
    val surveyName: String,
    val createdTimestamp: Long,
    val resultsStatus: String,
    val isCompleted: Boolean,
    val isLive: Boolean
)

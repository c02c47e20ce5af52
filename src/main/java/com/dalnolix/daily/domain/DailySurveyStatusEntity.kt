/*
 * Room row for one survey's status, keyed by surveyUuid so each survey has one row.
 */
package com.dalnolix.daily.domain

import androidx.room.Entity

@Entity(primaryKeys = ["surveyUuid"])
data class DailySurveyStatusEntity(
    val surveyUuid: String,
    val surveyName: String,
    val createdTimestamp: Long,
    val resultsStatus: String,
    val isCompleted: Boolean,
    val isLive: Boolean
)

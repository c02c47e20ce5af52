/*
 * Streams the daily survey status, null when there is none; refresh suspends.
 */
package com.dalnolix.daily.domain

import kotlinx.coroutines.flow.Flow

interface DailyResultsRepository {
    fun observeResults(): Flow<DailySurveyStatusEntity?>

    suspend fun refresh()
}

/*
 * A single suspend call that fetches and returns a PaidSurveyResponse.
 */
package com.dalnolix.paidSurvey.data

interface PaidSurveyFetcher {
    suspend fun fetch(): PaidSurveyResponse
}

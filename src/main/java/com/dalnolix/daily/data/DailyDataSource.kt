package com.dalnolix.daily.data

import com.dalnolix.daily.domain.DailyWeightedResultsEntity
import com.dalnolix.survey.data.DailySurveyStatusResponse
import com.dalnolix.survey.data.SurveyResponse

interface DailyDataSource {
    suspend fun fetchResults(surveyUuid: String): DailyWeightedResultsEntity

    suspend fun fetchSurvey(surveyUuid: String): SurveyResponse

    /**
     * All three are suspend calls; the boolean is passed through as is.
     */
    suspend fun refresh(liveOnly: Boolean): DailySurveyStatusResponse
}

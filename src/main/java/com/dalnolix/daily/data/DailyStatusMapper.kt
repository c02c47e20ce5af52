/*
 * Converts a daily-survey status response into the status entity that gets stored.
 */
package com.dalnolix.daily.data

import com.dalnolix.daily.domain.DailySurveyStatusEntity
import com.dalnolix.survey.data.DailySurveyStatusResponse

class DailyStatusMapper {

    fun toDomain(response: DailySurveyStatusResponse): DailySurveyStatusEntity {
        // survey, createdTimestamp and resultsStatus must all be non-null, because each !! throws
        // NullPointerException otherwise. The repository only maps responses whose survey is
        // present.
        val surveyUUID = response.survey!!.uuid

        // The !! above smart-casts survey, so its fields can be read without another check.
        val surveyName = response.survey.name

        val isoTime = response.createdTimestamp!!
        val status = response.resultsStatus!!
        val completed = response.survey.completed
        val liveNow = response.survey.liveNow
        return DailySurveyStatusEntity(
            surveyUUID,
            surveyName,
            isoTime,
            status,
            completed,
            liveNow
        )
    }
}

/*
 * Wraps the uuid of the first survey that has a "ratings" question in a Rating step, reading only
 * the first emission of the survey state. On a miss it loads one feed page, waits for it and
 * checks once more, giving Error("ratings") if the uuid is still missing.
 */
package com.dalnolix.home.domain.getstarted.steploaders

import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.survey.domain.SurveyRepository
import com.dalnolix.survey.domain.SurveyWithQuestions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await

class RatingStepLoader(
    private val repository: SurveyRepository,
    private val feedLoader: FeedRepository
) {

    private suspend fun findRatingsUuid(): String? {
        return repository.observeSurveyState()
            .toCacheKeyFlow()
            .firstOrNull()
    }

    suspend fun load(): StepState {
        return findRatingsUuid()?.let { StepState.Loaded.Rating(surveyUuid = it) } ?: kotlin.run {
            // Awaiting the Rx load keeps the second lookup from running until the page load has
            // finished, and an error from the load is thrown out of load().
            feedLoader.loadPage().await()
            findRatingsUuid()?.let { StepState.Loaded.Rating(surveyUuid = it) }
                ?: StepState.Error("ratings")
        }
    }

    // Maps each survey list to the uuid of the first survey containing a "ratings" question
    private fun Flow<List<SurveyWithQuestions>>.toCacheKeyFlow(): Flow<String?> {
        return map {
            // Surveys with null or empty questions are skipped. If only the second survey has a
            // "ratings" question, its uuid is returned; a null surveyEntity on that match gives
            // null.
            it.firstOrNull {
                it.questionEntities?.isNotEmpty() == true
                        && it.questionEntities.any { it.presentation == "ratings" }
            }?.surveyEntity?.uuid
        }
    }

}

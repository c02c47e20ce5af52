/*
 * Turns the survey repository's stream into weighted feed-card states for the home screen,
 * combined with a refresh-flag flow. Collectors first get a loading state. An empty survey list
 * then maps to NotAvailable and a non-empty one to Available. Upstream failures are logged and
 * replaced by an error state.
 */
package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.SurveyItem
import com.dalnolix.survey.domain.SurveyRepository
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class SurveysWidgetStateProvider(
    private val repository: SurveyRepository
) : WidgetStateQuery {

    /**
     * refreshing must be non-null, since the !! runs at call time, outside catch. Nothing beyond
     * loading is emitted until both flows have emitted once.
     */
    override fun getState(
        weight: Int,
        weightBoost: Map<String, Int>?,
        refreshing: Flow<Boolean>?
    ): Flow<WeightedWidgetState> = repository.observeSurveyState().combine(refreshing!!) { surveys, requestRefresh ->
        val widgetState = when {
            surveys.isEmpty() -> HomeCard.FeedCard.FeedState.NotAvailable(requestRefresh)
            else -> {
                // One item per survey, in list order; a null surveyEntity or a failing
                // findNextQuestion throws here and ends in FeedError via catch.
                val surveysInfo = surveys.map { info ->
                    SurveyItem(
                        surveyUuid = info.surveyEntity!!.uuid,
                        name = info.surveyEntity!!.name,
                        nextQuestionUuid = info.findNextQuestion().uuid
                    )
                }
                HomeCard.FeedCard.FeedState.Available(surveysInfo, requestRefresh)
            }
        }
        // The same weight is attached to every state, including loading and error.
        WeightedWidgetState(weight, widgetState)
    }
        .onStart { emit(WeightedWidgetState(weight, HomeCard.FeedCard.FeedLoading)) }
        .catch { throwable ->
            Timber.e(throwable, "Failed to get Feed surveys widget state.")
            // After this error emission the flow completes, so later survey or refresh changes are
            // not delivered.
            emit(WeightedWidgetState(weight, HomeCard.FeedCard.FeedError))
        }
}

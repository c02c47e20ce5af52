package com.dalnolix.home.data.widgets.widgetStateProviders

import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.SurveyItem
import com.dalnolix.survey.domain.SurveyRepository
import P0.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class SurveysWidgetStateProvider(
    private val repository: SurveyRepository
) : WidgetStateQuery {

    /**
     * updateKey must be non-null, since the !! runs at call time, outside catch. Nothing beyond
     * loading is emitted until both flows have emitted once.
     */
    override operator fun invoke(
        weight: Int,
        params: Map<String, Any?>?,
        updateKey: Flow<Boolean>?
    ): Flow<WeightedWidgetState> = repository.observeSurveyState().combine(updateKey!!) { surveys, requestRefresh ->
        val widgetState = when {
            // An empty list gives FeedNotAvailable, never an empty FeedAvailable.
            surveys.isEmpty() -> HomeCard.FeedCard.FeedState.FeedNotAvailable(requestRefresh)
            else -> {
                val surveysInfo = surveys.map { info ->
                    SurveyItem(
                        surveyUuid = info.surveyEntity!!.uuid,
                        name = info.surveyEntity!!.name,
                        nextQuestionUuid = info.findNextQuestion().uuid
                    )
                }
                HomeCard.FeedCard.FeedState.FeedAvailable(surveysInfo, requestRefresh)
            }
        }
        WeightedWidgetState(weight, widgetState)
    }
        .onStart { emit(WeightedWidgetState(weight, HomeCard.FeedCard.FeedLoading)) }
        .catch { throwable ->
            a_2.e(throwable, "Failed to get Feed surveys widget state.")
            // This also catches mapping failures, such as a null surveyEntity. The flow then
            // completes after FeedError.
            emit(WeightedWidgetState(weight, HomeCard.FeedCard.FeedError))
        }
}

/*
 * Builds the weighted-results screen state by combining survey results, region names and the
 * user's selections for one uuid. Loading comes first; a failed result maps to Error, and an
 * exception thrown upstream or by the mapper emits Error, logs it and ends the flow.
 */
package com.dalnolix.daily.presentation.results.weighted

import com.dalnolix.daily.domain.DailyResultsSource
import com.dalnolix.daily.domain.RegionNameSource
import com.dalnolix.daily.domain.SurveySelections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

internal class WeightedResultsUiStateProvider(
    private val repository: DailyResultsSource,
    private val regionNameGetter: RegionNameSource,
    private val getUserSelectionForDailySurveyUseCase: SurveySelections,
    private val mapper: WeightedResultsMapper,
) {

    fun observeUiState(uuid: String): Flow<WeightedResultsState> {
        // combine emits nothing until every source has produced a value, then re-maps with the
        // latest of each whenever any one emits.
        return combine(
            repository.getResultsFlow(uuid),
            regionNameGetter.regionNames(),
            getUserSelectionForDailySurveyUseCase.loadSelections(uuid),
        ) { surveyResults, regionNames, selectedAnswersIds ->
            surveyResults.fold(
                onSuccess = { results -> mapper.map(results, regionNames, selectedAnswersIds) },
                onFailure = { WeightedResultsState.Error },
            )
        }.onStart {
            emit(WeightedResultsState.Loading)
        }.catch { logError ->
            emit(WeightedResultsState.Error)
            Timber.e(logError, "Failed to get ui state")
        }
    }
}

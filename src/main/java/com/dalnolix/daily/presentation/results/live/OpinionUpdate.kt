/*
 * Merges a survey's answer stream with the methodology URL stream into results UI states, and
 * turns any upstream failure into a logged Error state.
 */
package com.dalnolix.daily.presentation.results.live

import com.dalnolix.survey.domain.QuestionWithOptions
import com.dalnolix.survey.domain.SurveyRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class OpinionUpdate(private val surveyRepository: SurveyRepository,
                    private val methodologyUrlProvider: ValuesFetcher,
                    private val mapper: LiveResultsMapper) {
    /**
     * No state is emitted until both flows have produced at least one value.
     */
    fun observeResults(uuid: String)  = surveyRepository.observeAnswer(uuid).combine<List<QuestionWithOptions>, String?, ResultsUiState>(
        methodologyUrlProvider.getMethodologyUrl(),
        mapper::toUiState
    ).catch {
        // After an error the flow ends, so Error is the last state emitted.
        emit(ResultsUiState.Error)
        Timber.e(it, "Failed to get ui state")
    }
}

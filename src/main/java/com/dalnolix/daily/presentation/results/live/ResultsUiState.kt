/*
 * Represents the results screen's states: loading, error, or success carrying question results and
 * an optional methodology URL.
 */
package com.dalnolix.daily.presentation.results.live

sealed interface ResultsUiState {
    object Loading : ResultsUiState
    object Error : ResultsUiState
    data class Success(
        val questionResults: List<com.dalnolix.daily.presentation.results.QuestionResults>,
        val methodologyUrl: String?
    ) : ResultsUiState
}

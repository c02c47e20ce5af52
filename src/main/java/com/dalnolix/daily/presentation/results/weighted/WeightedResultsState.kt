/*
 * Models the weighted results screen as one of three states: Error, Loading, or Success holding
 * the mapped questions, the default section key, the section choices and the header info.
 */
package com.dalnolix.daily.presentation.results.weighted

import com.dalnolix.daily.presentation.results.QuestionResults

sealed interface WeightedResultsState {
    object Error : WeightedResultsState

    object Loading : WeightedResultsState

    data class Success(
        val questions: List<QuestionResults>,
        val defaultSection: String,
        val selectionOptions: Map<String, String>,
        val infoAboutResults: InfoAboutResults,
    ) : WeightedResultsState {
        data class InfoAboutResults(val total: Long, val panelName: String, val date: String)
    }
}

/*
 * Fetches a page of suggestions for a question as descriptors through the API call. It then maps
 * the emitted list into text SearchResult rows flagged against the given selection.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper

class SearchSuggestionsUseCase(
    private val surveyService: SurveyApi,
    private val listBuilderSuggestionsSearchResultMapper: SearchResultMapper,
) {
    /**
     * q may be null and is passed through unchanged. Selection flags are computed against the
     * selectedItems list given here, not against any later state.
     */
    fun search(
        surveyUuid: String,
        questionUuid: String,
        offset: Int,
        size: Int,
        q: String?,
        selectedItems: List<SelectedItem>
    ) =
        surveyService.getRatingQuestionSuggestedEntitiesSingle(
            surveyUuid,
            questionUuid,
            offset,
            size,
            q
        ).map { listBuilderSuggestionsSearchResultMapper.mapDescriptorResponses(it, selectedItems) }
}

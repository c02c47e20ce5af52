/*
 * Loads one page of suggested entities for a question on ioDispatcher. It then hands that page to
 * EntityOpinionLoader and maps it into SearchResult rows, marking selected entries and choosing
 * the row type from listType.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search.domain

import com.dalnolix.feed.presentation.answer.rating.search.EntityOpinionLoader
import com.dalnolix.search.SearchResult
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem
import com.dalnolix.survey.question.listbuilder.presentation.search.SearchResultMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadSearchResultsUseCase(
    private val surveyService: SurveyApi,
    private val putEntitiesForQueryUseCase: EntityOpinionLoader,
    private val mapper: SearchResultMapper,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The offset and size are sent as the request's offset and limit, and q is sent as its query;
     * the result holds at most what the API returns for that page.
     */
    suspend fun loadResults(
        surveyUuid: String,
        questionUuid: String,
        offset: Int,
        size: Int,
        q: String,
        selectedItems: List<SelectedItem>,
        listType: String?
    ): List<SearchResult> {
        return withContext(ioDispatcher) {
            val entityResponseList = surveyService.getRatingQuestionSuggestedEntitiesPage(
                surveyId = surveyUuid,
                questionId = questionUuid,
                offset = offset,
                limit = size,
                query = q
            )
            // This runs after the page is fetched and before mapping. If it throws, the exception
            // propagates and no results are returned.
            putEntitiesForQueryUseCase.fetchEntityOpinions(entityResponseList)
            mapper.mapEntityResponses(entityResponseList, selectedItems, listType)
        }

    }
}

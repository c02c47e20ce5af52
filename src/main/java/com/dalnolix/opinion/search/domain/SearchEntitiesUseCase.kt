/*
 * Fetches suggested entities for a survey's rating question, passes them to the opinion loader,
 * then maps them to search items. All three steps run one after another on ioDispatcher.
 */
package com.dalnolix.opinion.search.domain

import com.dalnolix.feed.presentation.answer.rating.search.EntityOpinionLoader
import com.dalnolix.search.EntityItemMapper
import com.dalnolix.survey.data.SurveyApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchEntitiesUseCase(
    private val surveyService: SurveyApi,
    private val putEntitiesForQueryUseCase: EntityOpinionLoader,
    private val mapper: EntityItemMapper,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun searchEntities(page: Int, query: String, surveyUuid: String, questionId: String, pageSize: Int) = withContext(ioDispatcher) {
        val entities = surveyService.getRatingQuestionSuggestedEntities(surveyUuid, questionId, page, pageSize, query)
        putEntitiesForQueryUseCase.fetchEntityOpinions(entities)
        // This list is the value returned by withContext, and it is reached only if neither
        // earlier call threw.
        mapper.toSearchItems(entities)
    }
}

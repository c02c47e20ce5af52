/*
 * Loads one page of suggested entities for a question from the survey API and maps it into
 * EntityWithOpinion results tied to the current user. The network call runs first. Then the stored
 * current user is read, and that user's uuid drives the opinion-ownership check before mapping.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.search.data.SearchResultsMapper
import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.user.domain.CurrentUserRepository

internal class PaidSurveyLoadRequest(
    private val surveyService: SurveyApi,
    private val mapper: SearchResultsMapper,
    private val userRepository: CurrentUserRepository,
    private val isMyOpinionUseCase: IsMyOpinionUseCase,
) {
    suspend fun fetchAnswerItems(
        questionUuid: String,
        sourceUuid: String,
        page: Int,
        pageSize: Int,
    ): List<EntityWithOpinion> {
        val suggestions = surveyService.getRatingQuestionSuggestedEntitiesPage(
            questionUuid,
            sourceUuid,
            page,
            pageSize,
            null,
        )
        val dbUser = userRepository.getCurrentUser()
        // The same user uuid feeds both this ownership check and the mapper below.
        val isMyOpinion = isMyOpinionUseCase.isMyOpinion(dbUser.uuid)
        return mapper.mapToSearchResults(
            suggestions,
            dbUser.uuid,
            isMyOpinion,
        )
    }
}

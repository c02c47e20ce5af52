package com.dalnolix.survey.question.listbuilder.presentation.answer

import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.search.data.SearchResultsMapper
import com.dalnolix.survey.data.SurveyService
import com.dalnolix.user.domain.CurrentUserRepository

internal class PaidSurveyLoadRequest(
    private val surveyService: SurveyService,
    private val mapper: SearchResultsMapper,
    private val userRepository: CurrentUserRepository,
    private val isMyOpinionUseCase: IsMyOpinionUseCase,
) {
    /**
     * Loads one page of suggested entities for the question and maps them to search results for
     * the current user. Any exception from these calls reaches the caller.
     */
    suspend fun fetchAnswerItems(
        questionUuid: String,
        sourceUuid: String,
        page: Int,
        pageSize: Int,
    ): List<SearchResult> {
        val suggestions = surveyService.getRatingQuestionSuggestedEntitiesPage(
            questionUuid = questionUuid,
            sourceUuid = sourceUuid,
            page = page,
            pageSize = pageSize,
            null,
        )
        val dbUser = userRepository.getCurrentUser()
        // The same user uuid feeds both isMyOpinion and the mapper, so the results match one user.
        val isMyOpinion = isMyOpinionUseCase(accessedBy = dbUser.uuid)
        return mapper.mapToSearchResults(
            suggestions = suggestions,
            userUuid = dbUser.uuid,
            isMyOpinion = isMyOpinion,
        )
    }
}

/*
 * Loads one page of suggested entities for a rating question and turns it into entities with
 * opinions for the current user. The API page is fetched first. Then the current user's uuid is
 * read, and an opinion check is built from it. The mapper combines the page, the uuid and that
 * check.
 */
package com.dalnolix.feed.presentation.answer.rating

import com.dalnolix.entity.data.EntityWithOpinion
import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.search.data.SearchResultsMapper
import com.dalnolix.survey.data.SurveyApi
import com.dalnolix.user.domain.CurrentUserRepository

internal class EntityLoader(private val surveyService: SurveyApi,
                   private val mapper: SearchResultsMapper,
                   private val userRepository: CurrentUserRepository,
                   private val isMyOpinionUseCase: IsMyOpinionUseCase) {

  /**
   * offset and limit go to the API unchanged, so paging belongs to the caller. The current user is
   * looked up again on each call, after the request.
   */
  suspend fun loadEntities(surveyId: String,
                           questionId: String,
                           offset: Int,
                           limit: Int): List<EntityWithOpinion> {
    val searchResultOutCollection =
      surveyService.getRatingQuestionSuggestedEntities(
        surveyId, questionId, offset, limit)
    val currentUserUuid = userRepository.getCurrentUser().uuid
    val isMyOpinion = isMyOpinionUseCase.isMyOpinion(currentUserUuid)
    return mapper.mapToSearchResults(
      searchResultOutCollection, currentUserUuid, isMyOpinion)
  }
}

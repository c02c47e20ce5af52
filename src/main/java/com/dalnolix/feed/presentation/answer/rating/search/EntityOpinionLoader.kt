/*
 * Saves a batch of entity responses locally: the current user's id and an ownership flag go with
 * the entities through the mapper, whose search results replace the stored opinions, and then each
 * entity is saved by its uuid alone.
 */
package com.dalnolix.feed.presentation.answer.rating.search

import com.dalnolix.entity.data.EntityDataItem
import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.entity.data.EntityResponse
import com.dalnolix.opinion.IsMyOpinionUseCase
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.search.data.SearchResultsMapper
import com.dalnolix.user.domain.CurrentUserRepository

class EntityOpinionLoader(
    private val opinionsRepository: OpinionDao,
    private val entityRepository: EntityLocalRepository,
    private val userRepository: CurrentUserRepository,
    private val isMyOpinionUseCase: IsMyOpinionUseCase,
    private val mapper: SearchResultsMapper
) {
    suspend fun fetchEntityOpinions(entities: List<EntityResponse>) {
        val currentUserId = userRepository.getCurrentUser().uuid
        // Computed once and shared by every entity in the batch, not worked out per entity.
        val isMine = isMyOpinionUseCase.isMyOpinion(currentUserId)
        opinionsRepository.replaceOpinions(
            mapper.mapToSearchResults(entities, currentUserId, isMine)
        )
        entityRepository.saveEntities(entities.map { EntityDataItem(it.uuid) })
    }
}

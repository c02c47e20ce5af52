package com.dalnolix.user.domain

import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper
import com.dalnolix.opinion.db.OpinionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf

/**
 * Use case used when observing if an Entity has a rating.
 *
 * @param entityRepository the repository to retrieve Entities from local cache.
 * @param entityToRateMapper the mapper to convert Entities into [EntityToRate]s.
 * @param userRepository the repository to retrieve User data.
 * @param opinionsRepository the repository to retrieve Opinion data.
 *
 */
class EntityRatingUseCase(
    private val entityRepository: EntityLocalRepository,
    private val entityToRateMapper: EntityToRateMapper,
    private val userRepository: CurrentUserRepository,
    private val opinionsRepository: OpinionDao
) {
    /**
     * Each user emission restarts the lookup with that user's uuid. flatMapLatest cancels the
     * previous user's opinion flow, so only the current user's rating is emitted.
     */
    fun observeEntityRating(entityUuid: String): Flow<EntityToRate> {
        return userRepository.userFlow.flatMapLatest { user ->
            // The user's rating of the entity; while there is none (null), the cached Entity itself.
            opinionsRepository.findOpinionFlow(entityUuid, user.uuid).flatMapLatest { opinionsWithEntity ->
                opinionsWithEntity?.let {
                    flowOf(entityToRateMapper.map(opinionsWithEntity.entity, opinionsWithEntity.opinion))
                } ?: entityRepository.getEntity(entityUuid).filterNotNull().map { entity ->
                    entityToRateMapper.map(entity, null)
                }
            }
        }
    }
}

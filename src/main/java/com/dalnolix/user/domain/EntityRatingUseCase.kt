package com.dalnolix.user.domain

import com.dalnolix.entity.data.EntityLocalRepository
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper
import com.dalnolix.opinion.OpinionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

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
            val entityRating = opinionsRepository.observeOpinionAnswers(entityUuid, user.uuid)
                .map { opinionsWithEntity ->
                    entityToRateMapper.map(
                        opinionsWithEntity.entity,
                        opinionsWithEntity.opinion
                    )
                }

            // Hacky fix to act as an OR - first try to find a rating, if one doesn't exist -> fall back on the Entity itself
            entityRating.onEmpty {
                // onEmpty runs only if the opinion flow completes without emitting. Then it emits
                // the first cached Entity, mapped with no opinion. first() throws
                // NoSuchElementException if the entity flow is also empty.
                emit(
                    entityRepository.getEntity(entityUuid).map { entity ->
                        entityToRateMapper.map(entity, null)
                    }.first()
                )
            }
        }
    }
}

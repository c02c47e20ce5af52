/*
 * Turns the signed-in user into a stream of the entities that user has rated, read from the
 * opinion store and mapped to EntityToRate for display.
 */
package com.dalnolix.account.presentation.profile.rating

import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.EntityToRateMapper
import com.dalnolix.opinion.db.OpinionDao
import com.dalnolix.user.domain.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The entities the signed-in user has rated, as the profile sync stored them, newest rating first.
 */
class RatingGridRepository(
    private val currentUserRepository: CurrentUserRepository,
    private val opinionDao: OpinionDao,
    private val entityToRateMapper: EntityToRateMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * flatMapLatest cancels the previous user's query whenever userFlow emits, so a new user never
     * gets rows from the old one; flowOn runs the query and the mapping on ioDispatcher while
     * collection stays on the caller's context.
     */
    fun observeRatingItems(): Flow<List<EntityToRate>> =
        currentUserRepository.userFlow
            .flatMapLatest { user -> opinionDao.findByUuid(user.uuid) }
            .map { opinions -> opinions.map { entityToRateMapper.map(it.entity, it.opinion) } }
            .flowOn(ioDispatcher)
}

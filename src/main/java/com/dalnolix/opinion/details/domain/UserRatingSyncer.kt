/*
 * Fetches the current user's rating for one entity from the remote source and stores it locally as
 * the user's own opinion, writing an opinion with a null rating when none matches.
 */
package com.dalnolix.opinion.details.domain

import com.dalnolix.entity.data.Entity
import com.dalnolix.entity.data.EntityRemoteSource
import com.dalnolix.entity.data.UserRatingResponse
import com.dalnolix.opinion.OpinionDao
import com.dalnolix.opinion.db.OpinionEntity
import com.dalnolix.user.domain.CurrentUserRepository

/**
 * Class syncs user rating for entity
 */
class UserRatingSyncer(
    private val opinionsRepository: OpinionDao,
    private val entityService: EntityRemoteSource,
    private val userRepository: CurrentUserRepository
) {
    /**
     * Reloads user rating for [entityUuid] and stores it as the user's own opinion
     */
    suspend fun syncUserRating(entityUuid: String) {
        val ratings = entityService.saveAll(listOf(entityUuid))

        // The response may hold several ratings, and only the first whose entityUuid matches is
        // used.
        val userRating: UserRatingResponse? = ratings.firstOrNull {
            it.entityUuid == entityUuid
        }

        val user = userRepository.getCurrentUser()
        // Without a match the entry is still written, marked as the user's with no rating.
        if (userRating == null) {
            opinionsRepository.insertOpinion(
                OpinionEntity(
                    entityUuid = entityUuid,
                    userUuid = user.uuid,
                    isMyOpinion = true,
                    userRating = null
                )
            )
        } else {
            // The opinion timestamp and the rating's own timestamp both come from the response,
            // alongside its id and value.
            opinionsRepository.insertOpinion(
                OpinionEntity(
                    entityUuid = entityUuid,
                    userUuid = user.uuid,
                    isMyOpinion = true,
                    timestamp = userRating.timestamp,
                    userRating = Entity.UserRating(
                        userRating.id,
                        userRating.value,
                        userRating.timestamp
                    )
                )
            )
        }
    }
}

/*
 * Syncs the user's ratings one page per syncRatings call, starting from nextCursor. Each page is
 * mapped to entities for the current user and handed to the opinion sync use case. The cursor
 * moves to the response's next value only after that store succeeds, so a call that fails retries
 * the same page.
 */
package com.dalnolix.account.data

import com.dalnolix.account.domain.OpinionSyncUseCase
import com.dalnolix.user.data.UserService
import com.dalnolix.user.domain.CurrentUserRepository

class RatingsSyncer(
    private val userService: UserService,
    private val ratingToEntityWithOpinionMapper: RatingEntityMapper,
    private val putEntitiesWithOpinionsUseCase: OpinionSyncUseCase,
    private val userRepository: CurrentUserRepository
) {
    private var syncing = false
    private var nextCursor: Long? = null

    // true if it's done
    // false if there's still additional pages to fetch
    suspend fun syncRatings(): Boolean {
        syncing = true
        val userPointsResponse = try {
            userService.getUserPoints(
                cursor = nextCursor,
            )
        } catch (e: Exception) {
            syncing = false
            throw e
        }
        // The flag is cleared right after the fetch, so isSyncing reports only the network
        // request, not the mapping and storing below.
        syncing = false
        userPointsResponse?.ratings?.let { ratings ->
            try {
                val user = userRepository.getCurrentUser()
                val ratingEntities = ratingToEntityWithOpinionMapper.toRatingEntities(ratings, user.uuid)
                // Gets the cursor this page was fetched with, before the cursor advances.
                putEntitiesWithOpinionsUseCase.refreshOpinions(ratingEntities, nextCursor)
                nextCursor = userPointsResponse.next
                return ratingEntities.isEmpty()
            } catch (e: Exception) {
                syncing = false
                throw e
            }
        } ?: run {
            // A null response or a missing ratings list counts as finished and leaves the cursor
            // unchanged.
            return true
        }
    }

    fun isSyncing() = syncing
}

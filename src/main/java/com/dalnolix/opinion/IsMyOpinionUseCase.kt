/*
 * Returns true when the given id equals the uuid of the user that the current-user repository
 * returns.
 */
package com.dalnolix.opinion

import com.dalnolix.user.domain.CurrentUserRepository

class IsMyOpinionUseCase(private val currentUserRepository: CurrentUserRepository) {

    suspend fun isMyOpinion(userId: String?): Boolean {
        return currentUserRepository.getCurrentUser().uuid == userId
    }
}

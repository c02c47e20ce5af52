package com.dalnolix.user.domain

import com.dalnolix.user.data.PersonalDetailsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case used when observing the [UserDetailsState] of the user.
 *
 * @property repository the PersonalDetailsRepository used to query user details data.
 */
class ObserveUserUseCase(private val repository: PersonalDetailsRepository) {
    /**
     * Passes the repository's state flow through unchanged, with no mapping or filtering.
     */
    fun observeUser(): Flow<UserDetailsState> = repository.observeState()
}

/*
 * Holds the personal details state in a MutableStateFlow that refresh fills from the remote
 * profile and saveDetails overwrites locally. refresh resets to UserDetailsEmpty, loads and
 * filters the profile, then publishes UserDetailsSuccess, or UserDetailsLoading when loading
 * fails.
 */
package com.dalnolix.user.data

import timber.log.Timber
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.user.domain.FilterSupportedPersonalDetailsUseCase
import com.dalnolix.user.domain.UserDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PersonalDetailsRepository(
    private val userService: UserService,
    private val filterSupportedPersonalDetailsUseCase: FilterSupportedPersonalDetailsUseCase
) {
    /**
     * Starts as UserDetailsEmpty, so a new collector always gets a current value at once.
     */
    private val state = MutableStateFlow<UserDetailsState>(UserDetailsState.UserDetailsEmpty)

    fun observeState(): Flow<UserDetailsState> = state

    suspend fun refresh() {
        // Emitted before the network call so observers drop stale details while the request runs.
        state.emit(UserDetailsState.UserDetailsEmpty)

        try {
            val profile = userService.getProfile()
            val successProfile = filterSupportedPersonalDetailsUseCase.filter(profile)
            state.emit(UserDetailsState.UserDetailsSuccess(successProfile))
        } catch (e: Exception) {
            // Any other exception from fetching or filtering is logged and turned into a state
            // below instead of propagating.
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to receive personal details")
            state.emit(UserDetailsState.UserDetailsLoading)
        }
    }

    suspend fun saveDetails(data: Map<String, String>) {
        // Only the local state changes; nothing is sent to the service here.
        state.emit(UserDetailsState.UserDetailsSuccess(data))
    }
}

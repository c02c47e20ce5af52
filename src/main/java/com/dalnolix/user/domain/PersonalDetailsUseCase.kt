/*
 * Saves personal details through the user service and publishes progress as a state flow that
 * callers observe. Each save moves the state to Loading, then to Success or Error, and reset
 * returns it to Idle.
 */
package com.dalnolix.user.domain

import timber.log.Timber
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.user.data.UserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PersonalDetailsUseCase(private val userService: UserService) {

    private val mutableState = MutableStateFlow<PersonalDetailsState>(PersonalDetailsState.Idle)

    /**
     * Read-only view of the state; only this class emits into it.
     */
    val state: StateFlow<PersonalDetailsState> = mutableState

    suspend fun reset() = mutableState.emit(PersonalDetailsState.Idle)

    suspend fun savePersonalDetails(details: Map<String, String>) {
        mutableState.emit(PersonalDetailsState.Loading)
        try {
            userService.updatePreferences(details)
            mutableState.emit(PersonalDetailsState.Success)
        } catch (e: Exception) {
            // This is called before logging and emitting Error, so the exception is checked for
            // cancellation first.
            e.rethrowIfCancellation()
            Timber.e(e, "Failed to save personal details")
            mutableState.emit(PersonalDetailsState.Error)
        }
    }

    sealed class PersonalDetailsState {
        data object Idle : PersonalDetailsState()

        data object Loading : PersonalDetailsState()

        data object Error : PersonalDetailsState()

        data object Success : PersonalDetailsState()
    }
}

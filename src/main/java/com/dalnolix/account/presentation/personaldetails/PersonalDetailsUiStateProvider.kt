/*
 * Builds the personal-details screen state by merging the loaded user, the edited field values
 * held in a shared store, and the save use case's state. updateField writes edits into the store,
 * and savePersonalDetails sends the store's current values to the save use case. observeUiState
 * fills the store from each successful load. It then rebuilds items, button state, snackbar and
 * discard-dialog flag whenever the store or the save state changes. The store is the only place
 * edits live, so all three paths read or write the same map.
 */
package com.dalnolix.account.presentation.personaldetails

import com.dalnolix.app.Feedback
import com.dalnolix.user.domain.LogoutUseCase
import com.dalnolix.user.domain.ObserveUserUseCase
import com.dalnolix.user.domain.PersonalDetailsUseCase
import com.dalnolix.user.domain.UpdateUserDataUseCase
import com.dalnolix.user.domain.UserDetailsState
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PersonalDetailsUiStateProvider(
    private val refreshPersonalDetailsUseCase: LogoutUseCase,
    private val getPersonalDetailsUseCase: ObserveUserUseCase,
    private val storePersonalDetailsUseCase: UpdateUserDataUseCase,
    private val validator: PersonalDetailsValidator,
    private val getStringResource: PersonalDetailsKeyMapper,
    private val savePersonalDetailsUseCase: PersonalDetailsUseCase,
    private val buttonStateMapper: ButtonStateMapper,
    private val statusToSnackUiStateMapper: UploadMessageMapper,
    private val currentlyProvidedPersonalDetailsRepository: PersonalDetailsStore
) {
    /**
     * Drops null values, so {a="x", b=null} becomes {a="x"}.
     */
    private fun Map<String, String?>.nonNullEntries(): Map<String, String> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    private fun Map<String, String?>.allValuesPresent(): Boolean =
        values.all { it != null }

    private fun Map<String, String>.trimValues() =
        mapValues { it.value.trim() }

    /**
     * Uses the same reset that updateField performs before every edit.
     */
    suspend fun reset() = savePersonalDetailsUseCase.reset()

    suspend fun updateField(key: String, value: String) {
        // Runs before the store is written, so the save state is already reset when the new field
        // values reach the combine in observeUiState.
        savePersonalDetailsUseCase.reset()
        // Reads a snapshot of the map; put then replaces an existing key or adds a new one, and
        // the whole map is written back.
        val currentState = currentlyProvidedPersonalDetailsRepository.state.first()

        val updatedState = currentState.toMutableMap().apply {
            put(key, value)
        }

        currentlyProvidedPersonalDetailsRepository.updateFields(updatedState)
    }

    suspend fun savePersonalDetails() {
        // Reads state.value without suspending. A single null value blocks the save: {a="x",
        // b=null} throws instead of saving only a.
        val currentState = currentlyProvidedPersonalDetailsRepository.state.value
        if (!currentState.allValuesPresent()) {
            throw IllegalArgumentException("Wrong state, can not save personal details with empty value")
        }
        // Values are trimmed, so " Ann " is saved as "Ann"; nonNullEntries only narrows the type
        // here because nulls were rejected above.
        savePersonalDetailsUseCase.savePersonalDetails(currentState.nonNullEntries().trimValues())
    }

    @Suppress("LongMethod")
    suspend fun observeUiState(): Flow<PersonalDetailsUiState> {
        return getPersonalDetailsUseCase.observeUser()
            .onEach { currentState ->
                if (currentState is UserDetailsState.UserDetailsSuccess) {
                    // Each successful load overwrites the store, replacing any local edits.
                    currentlyProvidedPersonalDetailsRepository.updateFields(currentState.personalDetails)
                }
            }
            .flatMapLatest { currentState ->
                when (currentState) {
                    is UserDetailsState.UserDetailsLoading -> flowOf(PersonalDetailsUiState.LoadingState)
                    is UserDetailsState.UserDetailsEmpty -> flowOf(PersonalDetailsUiState.IdleState)
                    is UserDetailsState.UserDetailsSuccess -> {
                        // Emits again when either source changes; flatMapLatest cancels this
                        // combine once a newer user state arrives.
                        combine(
                            currentlyProvidedPersonalDetailsRepository.state,
                            savePersonalDetailsUseCase.state
                        ) { personalDetails: Map<String, String?>, savingState: PersonalDetailsUseCase.PersonalDetailsState ->
                            if (savingState is PersonalDetailsUseCase.PersonalDetailsState.Success) {
                                // Runs inside the combine transform, so saveDetails is called
                                // again on every emission while the save state stays Success.
                                storePersonalDetailsUseCase.saveDetails(personalDetails.nonNullEntries())
                            }
                            // Compares edited values with the loaded ones. Per-field errors exist
                            // only when the result is a FieldsErrorHolder; otherwise each item
                            // shows Feedback.Hidden.
                            val errorsProvider = validator.computeFieldsState(personalDetails, currentState.personalDetails)
                            // One item per store entry; a null value is shown as an empty input.
                            PersonalDetailsUiState.SuccessState(
                                personalDetails.map { item ->
                                    PersonalDetailsUiState.SuccessState.Item(
                                        key = item.key,
                                        title = getStringResource.resourceIdFor(item.key),
                                        input = item.value.orEmpty(),
                                        error = (errorsProvider as? PersonalDetailsValidator.FieldsErrorHolder)?.fieldsErrorState?.get(item.key)
                                            ?: Feedback.Hidden
                                    )
                                },
                                buttonState = buttonStateMapper.mapToButtonState(savingState, errorsProvider),
                                snackBarUiState = statusToSnackUiStateMapper.mapToMessage(savingState),
                                showDiscardDialog =
                                errorsProvider is PersonalDetailsValidator.ValidationState.ValidChange ||
                                    errorsProvider is PersonalDetailsValidator.ValidationState.InvalidChange,
                            )
                        }
                    }
                }
            }
            .catch { throwable ->
                Timber.e(throwable, "Failed to get personal details")
                // Logs the error and emits LoadingState, after which the flow completes instead of
                // retrying.
                emit(PersonalDetailsUiState.LoadingState)
            }
            .onStart {
                // onStart runs before the upstream is collected, so logout is called first and
                // IdleState is always the first emission.
                refreshPersonalDetailsUseCase.logout()
                emit(PersonalDetailsUiState.IdleState)
            }
    }
}

/*
 * Builds and updates the privacy-level choices shown in account settings. Collecting
 * observePrivacyItems first loads the user's subscription value as the selected level. If that
 * load fails, it emits Unavailable and stops. Otherwise it re-derives the item list from the
 * features flow and two state flows. savePrivacyLevel writes the same two state flows, so the
 * state of a save appears in any active collection without a new call.
 */
package com.dalnolix.account.presentation.settings

import com.dalnolix.AppStrings
import com.dalnolix.account.presentation.settings.SettingsUiState.Success.PrivacyLevelUiState
import com.dalnolix.account.presentation.settings.SettingsUiState.Success.PrivacyLevelUiState.PrivacyLevelPresent.PrivacyLevelItem
import com.dalnolix.app.extensions.rethrowIfCancellation
import com.dalnolix.features.FeaturesRepository
import com.dalnolix.features.FeaturesResponse
import com.dalnolix.features.PrivacyLevels
import com.dalnolix.user.data.UserService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class PrivacySettingsStore(
    private val userService: UserService,
    private val featuresRepository: FeaturesRepository
) {
    suspend fun observePrivacyItems(): Flow<PrivacyLevelUiState> {
        return flow {
            val success = emitPrivacyItems(this)
            // If the subscription load failed, Unavailable was already emitted and the flow
            // completes here without ever observing features.
            if (!success) return@flow

            // combine emits again whenever features, the selected level or the saving flag
            // changes, so an optimistic selection and its rollback both reach the UI.
            val settings = combine(
                featuresRepository.featuresFlow,
                selectedLevel,
                isSaving
            ) { features, selectedPrivacyLevel, isSaving ->
                val items = resolvePrivacyItems(
                    features,
                    selectedPrivacyLevel
                )
                // The list is empty when privacyLevels, configuration or privacyOptions is null,
                // or when every option was filtered out as unsupported.
                if (items.isNotEmpty()) {
                    PrivacyLevelUiState.PrivacyLevelPresent(items, isSaving)
                } else {
                    PrivacyLevelUiState.PrivacyLevelEmpty
                }
            }.catch { error ->
                Timber.e(error, message = "Failed to provide privacy items")
                // After this emission the flow completes, so later feature or selection changes
                // are no longer delivered to this collector.
                emit(PrivacyLevelUiState.PrivacyLevelUnavailable)
            }

            emitAll(settings)
        }
    }

    /**
     * Holds the selected level's id, compared by string equality with each option; it stays null
     * until a subscription load succeeds.
     */
    private val selectedLevel = MutableStateFlow<String?>(null)
    private val isSaving = MutableStateFlow(false)

    private suspend fun emitPrivacyItems(
        collector: FlowCollector<PrivacyLevelUiState>
    ): Boolean {
        // The subscription value returned here is used directly as the selected level id.
        val result = runCatching { userService.getSubscription() }

        result.onFailure {
            it.rethrowIfCancellation()

            Timber.e(it, message = "Failed to provide privacy items")
            collector.emit(PrivacyLevelUiState.PrivacyLevelUnavailable)
        }

        result.onSuccess {
            selectedLevel.emit(it)
        }

        return result.isSuccess
    }

    suspend fun savePrivacyLevel(selectedValue: String): Result<Unit> {
        // Captured before the optimistic emit below so that a failed save can restore it.
        val previousSelectedValue = selectedLevel.value
        isSaving.emit(true)
        // The new level is shown right away and restored if saving fails.
        selectedLevel.emit(selectedValue)
        return try {
            userService.updateProfileStatus(selectedValue)
            // On success the new selection stays in place and only the saving flag is cleared.
            isSaving.emit(false)
            Result.success(Unit)
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Timber.e(e, message = "Failed to save privacy level")
            selectedLevel.emit(previousSelectedValue)
            isSaving.emit(false)
            Result.failure(e)
        }
    }

    private fun resolvePrivacyItems(
        features: FeaturesResponse.Features,
        selectedValue: String?
    ): List<PrivacyLevelItem> {
        // For example, options [PUBLIC, X, HIDDEN] with selection HIDDEN, where
        // PrivacyLevels.levels holds PUBLIC and HIDDEN but not X, give two items with only HIDDEN
        // selected.
        return features.privacyLevels
            ?.configuration
            ?.privacyOptions
            ?.filterSupportedLevels()
            ?.toPrivacyItems(selectedValue)
            .orEmpty()
    }

    private fun List<String>.filterSupportedLevels(): List<String> {
        return this.filter {
            val isContainedSupportedLevels = PrivacyLevels.levels.contains(it)
            if (!isContainedSupportedLevels) {
                Timber.d(message = "Not supported privacy level: $it")
            }
            isContainedSupportedLevels
        }
    }

    private fun List<String>.toPrivacyItems(selectedValue: String?): List<PrivacyLevelItem> {
        return this.map { privacyEntry ->
            val (title, description) = mapPrivacyLevel(privacyEntry)
            PrivacyLevelItem(
                id = privacyEntry,
                isSelected = privacyEntry == selectedValue,
                title = title,
                description = description
            )
        }
    }

    /**
     * Returns the AppStrings title and description values for the entry as a pair.
     */
    private fun mapPrivacyLevel(privacyEntry: String): Pair<Int, Int> {
        return when (privacyEntry) {
            "HIDDEN" -> {
                AppStrings.hiddenTitle to AppStrings.hiddenDescription
            }

            "PUBLIC" -> {
                AppStrings.publicTitle to AppStrings.publicDescription
            }

            else -> {
                // This throws for any value that passes the supported-levels filter but has no
                // branch here; inside combine, the catch turns it into Unavailable.
                error("Not supported privacy level $privacyEntry")
            }
        }
    }

}

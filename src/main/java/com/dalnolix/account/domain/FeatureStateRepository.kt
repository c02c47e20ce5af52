/*
 * Emits whether insights-badge access is on by combining feature flags with a stored preference;
 * transformLatest drops the previous preference subscription whenever a new features value
 * arrives.
 */
package com.dalnolix.account.domain

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.dalnolix.features.FeaturesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class FeatureStateRepository(
    private val dataStoreManager: PreferencesStore,
    private val featuresRepository: FeaturesRepository
) {

    fun observeAccess(): Flow<Boolean> =
        featuresRepository.featuresFlow
            .transformLatest {
                emitAll(
                    if (it.insightsBadge != null) {
                        dataStoreManager.getFlow(PreferenceKeys.displayInsightsBadge, defaultValue = true)
                    } else {
                        // A features value without insightsBadge takes this null branch, which the
                        // elvis turns into a single false.
                        null
                    } ?: flowOf(false)
                )
            }
}

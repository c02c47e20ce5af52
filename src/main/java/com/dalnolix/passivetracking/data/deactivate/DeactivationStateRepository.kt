/*
 * Stores the passive-tracking deactivated flag in the preferences store and observes it. The flag
 * reads as false until something is written.
 */
package com.dalnolix.passivetracking.data.deactivate

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow

class DeactivationStateRepository(private val dataStoreManager: PreferencesStore) {
    fun observeDeactivated(): Flow<Boolean> =
        dataStoreManager.getFlow(PreferenceKeys.passiveTrackingDeactivated, false)

    suspend fun setDeactivated(deactivated: Boolean) {
        dataStoreManager.put(PreferenceKeys.passiveTrackingDeactivated, deactivated)
    }
}

/*
 * Stores one Long under the passiveTrackingPauseLength preference key; the flow emits 0 when
 * unset, and resetting writes 0 instead of removing the key, so both states look the same.
 */
package com.dalnolix.passivetracking.data

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore

class PassiveTrackingTimestampStore(
    private val dataStoreManager: PreferencesStore,
) {
    suspend fun setTimestamp(timestamp: Long) =
        dataStoreManager.put(PreferenceKeys.passiveTrackingPauseLength, timestamp)

    fun getTimestampFlow() =
        dataStoreManager.getFlow(PreferenceKeys.passiveTrackingPauseLength, 0L)

    suspend fun resetTimestamp() =
        dataStoreManager.put(PreferenceKeys.passiveTrackingPauseLength, 0L)
}

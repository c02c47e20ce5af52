/*
 * Persists one caller-supplied string through the injected preferences store, always under the
 * scenarioId key, from a suspending call.
 */
package com.dalnolix.onboarding.tutorial

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import javax.inject.Inject

class PreferenceSaver @Inject constructor(
    private val dataStoreManager: PreferencesStore
) {

    suspend fun saveValue(value: String) {
        dataStoreManager.put(PreferenceKeys.scenarioId, value)
    }
}

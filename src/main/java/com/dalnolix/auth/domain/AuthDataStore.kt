/*
 * Saves, reads and removes one string stored under the refresh-token preference key through the
 * injected preferences store.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.first

class AuthDataStore(private val dataStoreManager: PreferencesStore) {

    suspend fun clearStoredValue() {
        dataStoreManager.remove(PreferenceKeys.refreshToken)
    }

    /**
     * Only the first emitted value is taken, so this returns once; a missing entry yields the
     * default given here.
     */
    suspend fun readStoredValue() = dataStoreManager.getFlow(PreferenceKeys.refreshToken, "").first()

    suspend fun saveStoredValue(value: String) {
        dataStoreManager.put(PreferenceKeys.refreshToken, value)
    }
}

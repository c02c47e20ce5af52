/*
 * Keeps the dalnolixPlusVerified preference in step with the service's verification check and
 * exposes it as a flow.
 */
package com.dalnolix.plus.data

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.Flow

class DalnoLixPlusSettingsRepository(
    private val dataStoreManager: PreferencesStore,
    private val dalnoLixPlusService: DalnoLixPlusRepository,
) {
    fun observeEnabled(): Flow<Boolean> {
        // Passes false as the default for the key.
        return dataStoreManager.getFlow(
            PreferenceKeys.dalnolixPlusVerified, false)
    }

    suspend fun syncEnabled() {
        // Stores whatever checkVerification returns, overwriting the previous value.
        dataStoreManager.put(
            PreferenceKeys.dalnolixPlusVerified,
            dalnoLixPlusService.checkVerification()
        )
    }
}

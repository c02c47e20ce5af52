/*
 * Keeps the session token under one preferences key and reads it as the first value of the store's
 * flow, defaulting to an empty string.
 */
package com.dalnolix.auth.domain

import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import kotlinx.coroutines.flow.first

class UserSession(
    private val dataStoreManager: PreferencesStore,
) {

    private suspend fun deleteSessionToken() {
        dataStoreManager.remove(PreferenceKeys.token)
    }

    suspend fun clearSession() {
        deleteSessionToken()
    }

    suspend fun getSessionToken(): String = dataStoreManager.getFlow(PreferenceKeys.token, "").first()

    /**
     * A null or blank token removes the key rather than storing it.
     */
    suspend fun saveSessionToken(token: String?) {
        if (token.isNullOrBlank()) {
            deleteSessionToken()
            return
        }
        dataStoreManager.put(PreferenceKeys.token, token)
    }
}

/*
 * Implements PreferencesStore by forwarding each call to a DataStoreWrapper, adding no logic of
 * its own.
 */
package com.dalnolix.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class SessionRepositoryImpl(
    private val wrapper: DataStoreWrapper
) : PreferencesStore {
    override fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        return wrapper.observe(key, defaultValue)
    }

    override fun getStringFlow(key: Preferences.Key<String>, defaultValue: String): Flow<String> {
        // Calls observe rather than observeString, so it emits the string itself and not a
        // non-empty check.
        return wrapper.observe(key, defaultValue)
    }

    override suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        wrapper.put(key, value)
    }

    override suspend fun clear() {
        wrapper.clear()
    }

    override suspend fun remove(key: Preferences.Key<*>) {
        wrapper.remove(key)
    }
}

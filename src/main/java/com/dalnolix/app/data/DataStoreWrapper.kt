/*
 * Wraps a preferences DataStore so that single keys are read as flows with a default, and are
 * written, removed or cleared through edit transactions.
 */
package com.dalnolix.app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.IOException

class DataStoreWrapper(private val dataStore: DataStore<Preferences>) {
    /**
     * distinctUntilChanged drops repeats, so edits to other keys that leave this value unchanged
     * emit nothing.
     */
    fun <T> observe(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        // Read errors fall back to empty preferences; anything else is rethrown
        return dataStore.data.catch { ex ->
            if (ex is IOException) {
                // The upstream has ended here, so observers get defaultValue once and then the
                // flow completes.
                emit(emptyPreferences())
            } else {
                throw ex
            }
        }.map { preferences ->
            preferences[key] ?: defaultValue
        }.distinctUntilChanged()
    }

    fun observeString(key: Preferences.Key<String>, defaultValue: String): Flow<Boolean> {
        // Emits whether the value is non-empty, so a missing key with an empty default gives
        // false.
        return observe(key, defaultValue).map { it.isNotEmpty() }
    }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    suspend fun remove(key: Preferences.Key<*>) {
        dataStore.edit { it.remove(key) }
    }

    suspend fun clear(): Preferences {
        return dataStore.edit { it.clear() }
    }
}

/*
 * A key-value store over DataStore preferences keys; reads are flows that fall back to a default,
 * and writes suspend.
 */
package com.dalnolix.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface PreferencesStore {
    suspend fun clear()

    suspend fun remove(key: Preferences.Key<*>)

    fun getStringFlow(key: Preferences.Key<String>, defaultValue: String): Flow<String>

    fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T>

    suspend fun <T> put(key: Preferences.Key<T>, value: T)
}

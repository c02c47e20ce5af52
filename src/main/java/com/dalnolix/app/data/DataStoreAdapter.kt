package com.dalnolix.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * A PreferencesStore implementation that depends only on the
 * DataStoreWrapper and delegates every call to it.
 */
class DataStoreAdapter(private val wrapper: DataStoreWrapper): PreferencesStore {
    override suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        wrapper.put(key, value)
    }

    /**
     * Strings go through the same observe as getFlow, so the stored string itself is emitted
     * (the wrapper's observeString would emit only whether it is non-empty).
     */
    override fun getStringFlow(key: Preferences.Key<String>, defaultValue: String): Flow<String> {
        return wrapper.observe(key, defaultValue)
    }

    override suspend fun remove(key: Preferences.Key<*>) {
        wrapper.remove(key)
    }

    override suspend fun clear() {
        wrapper.clear()
    }

    override fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        return wrapper.observe(key, defaultValue)
    }
}

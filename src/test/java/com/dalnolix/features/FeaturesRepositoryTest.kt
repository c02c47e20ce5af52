package com.dalnolix.features

import androidx.datastore.preferences.core.Preferences
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.PreferencesStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FeaturesRepositoryTest {
    /** An in-memory PreferencesStore. */
    private class MemoryStore : PreferencesStore {
        val values = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun clear() { values.value = emptyMap() }
        override suspend fun remove(key: Preferences.Key<*>) { values.value -= key }
        override fun getStringFlow(key: Preferences.Key<String>, defaultValue: String) = getFlow(key, defaultValue)
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
            values.map { (it[key] ?: defaultValue) as T }
        override suspend fun <T> put(key: Preferences.Key<T>, value: T) { values.value += Pair<Preferences.Key<*>, Any?>(key, value) }
    }

    private val store = MemoryStore()
    private val repository = FeaturesRepository(Moshi.Builder().build(), store, Dispatchers.Unconfined)

    @Test
    fun savedFeaturesAreReadBackFromTheStore() = runBlocking {
        val features = FeaturesResponse.Features(
            feed = Feed(Feed.Configuration(notifications = listOf(Notification("x", 1)))))
        repository.saveFeatures(features)

        assertEquals(features, repository.featuresFlow.first())
        assertEquals(true, (store.values.value[PreferenceKeys.featureSet] as String).contains("\"feed\""))
    }

    @Test
    fun nothingStoredOrUnreadableJsonGivesDefaults() = runBlocking {
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        store.put(PreferenceKeys.featureSet, "null")
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        store.put(PreferenceKeys.featureSet, """{"feed": {"configuration": null}}""")
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        store.put(PreferenceKeys.featureSet, """{"rewards": {"configuration": {"version": 3}}}""")
        assertEquals(3, repository.featuresFlow.first().rewards!!.features.version)
    }
}

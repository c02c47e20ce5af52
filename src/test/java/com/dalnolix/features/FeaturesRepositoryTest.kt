/*
 * Checks that the features repository writes features as JSON under the feature-set key of a
 * Robolectric-backed data store and reads them back through featuresFlow. When nothing is stored,
 * or the stored JSON cannot be used, it falls back to default Features. Each test clears the store
 * first, so earlier writes cannot change what is read.
 */
package com.dalnolix.features

import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.StoreModule
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeaturesRepositoryTest {
    private val store = StoreModule().run {
        provideDataStoreAdapter(provideAppDataStoreWrapper(ApplicationProvider.getApplicationContext()))
    }
    /**
     * The repository gets Dispatchers.Unconfined, which starts work on the caller's thread instead
     * of on a pool.
     */
    private val repository = FeaturesRepository(Moshi.Builder().build(), store, Dispatchers.Unconfined)

    @Test
    fun savedFeaturesAreReadBackFromTheStore() = runBlocking {
        store.clear()
        val features = FeaturesResponse.Features(
            feed = Feed(Feed.Configuration(notifications = listOf(Notification("x", 1)))))
        repository.saveFeatures(features)

        assertEquals(features, repository.featuresFlow.first())
        // The raw stored string must hold the feed key, which shows the features were persisted as
        // JSON and not only kept in memory.
        assertTrue(store.getStringFlow(PreferenceKeys.featureSet, "").first().contains("\"feed\""))
    }

    @Test
    fun nothingStoredOrUnreadableJsonGivesDefaults() = runBlocking {
        store.clear()
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        // A stored JSON null falls back to the default Features, and so does a feed whose
        // configuration is null. The parser rejects that feed with JsonDataException, so the flow
        // must absorb the error.
        store.put(PreferenceKeys.featureSet, "null")
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        store.put(PreferenceKeys.featureSet, """{"feed": {"configuration": null}}""")
        assertEquals(FeaturesResponse.Features(), repository.featuresFlow.first())
        // A valid partial document still parses: only rewards is set, and its JSON configuration
        // object is read through the features property.
        store.put(PreferenceKeys.featureSet, """{"rewards": {"configuration": {"version": 3}}}""")
        assertEquals(3, repository.featuresFlow.first().rewards!!.features.version)
    }
}

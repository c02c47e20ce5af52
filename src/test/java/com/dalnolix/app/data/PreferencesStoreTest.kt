/*
 * Round-trips values through the preferences DataStore that StoreModule builds for the app. The
 * test puts values, reads the first value of each flow, removes one key and then clears them all.
 * Each read passes a default that comes back when the key is absent.
 */
package com.dalnolix.app.data

import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesStoreTest {

    @Test
    fun roundTripThroughTheAppDataStore() = runBlocking {
        val module = StoreModule()
        val store = module.provideDataStoreAdapter(
            module.provideAppDataStoreWrapper(ApplicationProvider.getApplicationContext())
        )

        store.put(PreferenceKeys.nickname, "Sam")
        store.put(PreferenceKeys.pointsBalance, 120)
        // Each get returns a flow; first takes the value stored at the moment of reading.
        assertEquals("Sam", store.getStringFlow(PreferenceKeys.nickname, "").first())
        assertEquals(120, store.getFlow(PreferenceKeys.pointsBalance, 0).first())

        store.remove(PreferenceKeys.nickname)
        // After remove, the default passed to the read comes back, and the other key keeps its
        // value.
        assertEquals("none", store.getStringFlow(PreferenceKeys.nickname, "none").first())
        assertEquals(120, store.getFlow(PreferenceKeys.pointsBalance, 0).first())

        store.clear()
        // clear drops every key, so the int read falls back to its default of 0.
        assertEquals(0, store.getFlow(PreferenceKeys.pointsBalance, 0).first())
    }
}

/*
 * Checks that a refresh of the flash surveys stores the stub backend's surveys, and that the
 * repository's observed flow reads them back as cards with url, points and duration. It also
 * checks that a refresh the backend answers with a 500 throws, and that the cached cards then read
 * back unchanged. The repository is taken from the app's generated component by reflection. This
 * happens only after the init block has put a region and a session token in the stores.
 */
package com.dalnolix.flash

import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.flash.data.FlashRepository
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The flash surveys for home's carousel, through the app component's FlashRepository (home, its
 * caller, is not in yet): the backend's surveys refreshed into the cache and read back as cards.
 */
@RunWith(RobolectricTestRunner::class)
class FlashSurveysTest {
    private val running = RunningApp()
    private val backend = running.backend

    /**
     * The region and token go into the stores while the test is constructed, so every repository
     * call in the test already has a region and a session to use.
     */
    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theBackendsSurveysBecomeCardsAndAFailedRefreshKeepsThem() {
        val component = running.app.generatedComponent()
        // flashRepository is looked up as a declared method and made accessible before it is
        // invoked, so the test reaches it whatever its visibility.
        val repository = component.javaClass.getDeclaredMethod("flashRepository").apply { isAccessible = true }
            .invoke(component) as FlashRepository
        runBlocking { repository.refreshSurveys() }
        val cards = runBlocking { repository.observeSurveys().first() }
        assertEquals(listOf("https://surveys.example.com/flash/flash-1" to "50", "https://surveys.example.com/flash/flash-2" to "120"),
            cards.map { it.url to it.points })
        // The first survey's duration reads as "2 min", and the second, which has none, maps to
        // null.
        assertEquals(listOf("2 min", null), cards.map { it.duration })

        // From here on the flash-surveys endpoint answers 500 to every call, so the next refresh
        // fails.
        backend.on("GET pubapis/{api_version}/{region}/users/flash-surveys/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        assertThrows(Exception::class.java) { runBlocking { repository.refreshSurveys() } }
        // The cache is compared with the cards read before the failure: the failed refresh threw
        // but left them in place.
        assertEquals(cards, runBlocking { repository.observeSurveys().first() })
    }
}

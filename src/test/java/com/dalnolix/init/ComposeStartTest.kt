/*
 * Launches InitActivity with VIEW intents built by link and reads the destination extra from the
 * MainActivity intent it starts. A connection-hub link gives "connections" and another link gives
 * "home". Without a stored session, the regions request is made to fail once, and Try again leads
 * on to onboarding. signedIn must run before the launch so the token is already in the session
 * store.
 */
package com.dalnolix.init

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.init.presentation.InitActivity
import com.dalnolix.main.presentation.MainActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.squareup.moshi.Moshi
import com.dalnolix.onboarding.OnboardingActivity
import com.dalnolix.stub.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Compose start (init.presentation.InitActivity) as the host opens it for a deep link: the
 * manifest routes the app's VIEW links to it, while init.InitActivity stays the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aConnectionHubLinkOpensTheMainScreenOnTheConnections() {
        signedIn()
        // The ref query does not change the destination.
        assertEquals("connections", openLink("dalnolix://open/connection-hub?ref=mail"))
    }

    @Test
    fun anyOtherLinkOpensTheMainScreenOnHome() {
        signedIn()
        assertEquals("home", openLink("dalnolix://open/rewards"))
        // The main screen's graph starts on home's dashboard (HomeFragment) with the user's points.
        runBlocking { running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en"))) }
        // The scenario closes once the points text appears.
        ActivityScenario.launch<MainActivity>(running.nextStarted).use { running.waitForText("2,500") }
    }

    @Test
    fun withoutASessionALinkPreparesOnboardingAndRetriesAfterAFailure() {
        var failures = 1
        val regions = "GET auth/{api_version}/regions/mobile/"
        val served = backend.dataList("regions")
        // failures-- > 0 compares before decrementing: the first call sees 1 and gets a 500, and
        // every later call sees 0 or less and gets the served regions.
        backend.on(regions) { if (failures-- > 0) StubBackend.Response.json(500, mapOf("detail" to "down")) else StubBackend.Response.ok(served) }
        ActivityScenario.launch<InitActivity>(link("dalnolix://open/connection-hub")).use {
            running.waitForText("Try again")
            compose.onNodeWithText("Try again").performClick()
            running.assertStarted(OnboardingActivity::class.java)
        }
    }

    private fun signedIn() = runBlocking { running.sessionStore.put(PreferenceKeys.token, "session-token-1") }

    /**
     * setPackage keeps the VIEW intent within the app's own package.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(running.app.packageName)

    /** The destination the main screen is opened with. */
    private fun openLink(uri: String): String? = ActivityScenario.launch<InitActivity>(link(uri)).use {
        running.assertStarted(MainActivity::class.java)
        // Read after assertStarted has checked the class; the result is null if MainActivity was
        // started without this extra.
        running.nextStarted.getStringExtra("extra_destination")
    }
}

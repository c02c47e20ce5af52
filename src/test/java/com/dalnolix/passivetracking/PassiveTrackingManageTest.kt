/*
 * Exercises the passive tracking manage screen under Robolectric with Compose. Each test first
 * resets, registers and activates the usage monitor SDK, and stores a region, session token and
 * feature set. It then launches the manage activity directly. Tapping the ring offers PAUSE, which
 * starts a pause of the first configured length, and a second tap resumes. The app store's pause
 * length and the SDK's remaining privacy-mode time are checked alongside the screen. Deactivation
 * goes through the top bar's dialog, with the stub backend either recording it or answering 500.
 */
package com.dalnolix.passivetracking

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.passivetracking.presentation.manage.PassiveTrackingManageActivity
import com.dalnolix.stub.backend.StubBackend
import com.quavatix.usagemonitor.android.UMSDK
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manage screen as the home card opens it while tracking runs, for a signed-in user who went
 * through the wizard: pause and resume, and deactivation.
 */
@RunWith(RobolectricTestRunner::class)
class PassiveTrackingManageTest {
    /**
     * An empty compose rule leaves launching to ActivityScenario; it only finds nodes in whichever
     * activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * RunningApp gets the compose rule so that its waitForText can search the Compose tree.
     */
    private val running = RunningApp(compose)

    /**
     * Stops the stub backend after each test.
     */
    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun pausesForAConfiguredLengthAndResumes() {
        // Tracking is set up before launch so the screen opens in the tracking state.
        trackingUser()
        ActivityScenario.launch<PassiveTrackingManageActivity>(manageIntent()).use {
            running.waitForText("Pulse is on")
            ring().performClick()
            running.waitForText("PAUSE")
            compose.onNodeWithText("PAUSE").performClick()
            running.waitForText("Pulse is paused")
            // Right after a 15-minute pause starts, the countdown reads 00:14:xx.
            running.waitForText("00:14:")
            // The stored length is the first pause_minutes value, 15, in milliseconds: 15 × 60,000
            // = 900,000.
            assertEquals(15 * 60_000L, runBlocking { running.appStore.getFlow(PreferenceKeys.passiveTrackingPauseLength, 0L).first() })
            // The SDK's remaining privacy-mode time must be positive and no longer than the pause.
            assertTrue(UMSDK.getRemainingDurationInPrivacyMode() in 1..15 * 60_000L)

            ring().performClick()
            running.waitForText("Pulse is on")
            // Resuming ends the SDK's privacy mode, leaving no time.
            assertEquals(0L, UMSDK.getRemainingDurationInPrivacyMode())
        }
    }

    @Test
    fun anEndedPauseStaysEndedWhenTheFeaturesAreStoredAgain() {
        trackingUser()
        ActivityScenario.launch<PassiveTrackingManageActivity>(manageIntent()).use {
            running.waitForText("Pulse is on")
            ring().performClick()
            running.waitForText("PAUSE")
            compose.onNodeWithText("PAUSE").performClick()
            running.waitForText("Pulse is paused")
            ring().performClick()
            running.waitForText("Pulse is on")

            // A features refresh (each start and sign-in stores them) neither restarts the pause
            // nor offers the pause lengths again.
            runBlocking { running.appStore.put(PreferenceKeys.featureSet, features("[30, 60]")) }
            // Nothing signals that the refresh was handled, so the test waits a fixed 3 seconds
            // before checking that nothing changed.
            val settled = System.currentTimeMillis() + 3_000
            running.waitFor("the refresh to settle") { System.currentTimeMillis() > settled }
            // The refreshed lengths start at 30, so a restarted pause would store 1,800,000 here.
            // A reoffered pause would bring PAUSE back.
            assertEquals(0L, runBlocking { running.appStore.getFlow(PreferenceKeys.passiveTrackingPauseLength, 0L).first() })
            assertEquals(0L, UMSDK.getRemainingDurationInPrivacyMode())
            assertTrue(compose.onAllNodesWithText("PAUSE").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun deactivationIsReportedStopsTheSdkAndReopensHome() {
        trackingUser()
        // Read before deactivation, because the backend's record must carry this same key.
        val clientKey = UMSDK.getPassiveClientKey()
        ActivityScenario.launch<PassiveTrackingManageActivity>(manageIntent()).use {
            deactivate()
            running.assertStarted(HomeActivity::class.java)
        }
        // Exactly one deactivation is recorded, with the user's email and that client key.
        assertEquals(listOf(mapOf("user" to "panelist@example.com", "client_key" to clientKey)),
            running.backend.dataObject("passive_tracking")["deactivations"])
        assertTrue(runBlocking { running.appStore.getFlow(PreferenceKeys.passiveTrackingDeactivated, false).first() })
        assertFalse(UMSDK.isActive())
        assertFalse(UMSDK.isUserRegistered())
    }

    @Test
    fun aRefusedDeactivationKeepsTrackingAndShowsTheError() {
        trackingUser()
        // The deactivation endpoint answers 500, so tracking must stay on and the error must show.
        running.backend.on("POST pubapis/{api_version}/{region}/users/quavatix/deactivate/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        ActivityScenario.launch<PassiveTrackingManageActivity>(manageIntent()).use {
            deactivate()
            running.waitForText("Something went wrong")
        }
        // After a refused deactivation, the flag stays false and the SDK stays active.
        assertFalse(runBlocking { running.appStore.getFlow(PreferenceKeys.passiveTrackingDeactivated, false).first() })
        assertTrue(UMSDK.isActive())
    }

    /** The top bar's button (not back) opens the deactivation; its button deactivates. */
    private fun deactivate() {
        // Waiting for the on state lets the screen settle before the top bar button is looked up.
        running.waitForText("Pulse is on")
        // Picks the clickable node with the Button role that is not the back button. The ring has
        // no role, so it is left out.
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
            and !hasContentDescription("back button")).performClick()
        running.waitForText("Deactivate Pulse?")
        compose.onNodeWithText("Deactivate").performClick()
    }

    /**
     * The ring is the one clickable node with no role set.
     */
    private fun ring() = compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role))

    private fun manageIntent() = Intent(running.app, PassiveTrackingManageActivity::class.java)

    /** A signed-in user whose features have passive tracking, registered and tracking. */
    private fun trackingUser() = runBlocking {
        // Deactivating first resets the SDK, whose state outlives a test.
        UMSDK.deactivateSDK()
        // Register, prepare, agree to terms, complete onboarding, then activate: the state a
        // finished wizard leaves.
        UMSDK.register("c2EspdZ1TLCmqaOqdQB4DJW", "pt-secret")
        UMSDK.prepareForOnboarding()
        UMSDK.setTermsAgreed()
        UMSDK.setOnboardingComplete()
        UMSDK.activateSDK()
        // Region, token and features together make a signed-in user in gb-en.
        running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
        running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        // The features allow pauses of 15 or 60 minutes. The first value is the one PAUSE uses.
        running.appStore.put(PreferenceKeys.featureSet, features("[15, 60]"))
    }

    /**
     * Builds the feature-set JSON with only pause_minutes varying. pauseMinutes is inserted raw,
     * so it must be a JSON array.
     */
    private fun features(pauseMinutes: String) =
        """{"passive_tracking": {"configuration": {"notifications": [], "pause_minutes": $pauseMinutes, "register_configuration": null, "extended_onboarding": null}}}"""
}

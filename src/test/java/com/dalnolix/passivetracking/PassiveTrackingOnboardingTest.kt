/*
 * Walks the passive tracking wizard under Robolectric. startWizard stores a signed-in user with
 * usage-monitor credentials and a feature set, and launches InitActivity until home is reached. It
 * then opens the wizard and passes its welcome step. Each trip to a system settings screen is
 * played by comeBack's pause and resume. One test checks the skipped VPN steps, the active SDK and
 * the screen impressions logged to analytics. The other sets a listed device maker so that the
 * extra background step and its help article appear.
 */
package com.dalnolix.passivetracking

import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.init.InitActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity
import com.quavatix.usagemonitor.android.UMSDK
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import zendesk.support.guide.ViewArticleActivity

/**
 * The passive tracking wizard as the home card opens it (when tracking has ended), for a signed-in
 * user whose features have passive tracking and whose usage-monitor credentials were stored at
 * login.
 */
@RunWith(RobolectricTestRunner::class)
class PassiveTrackingOnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * RunningApp gets the compose rule so its waitForText searches the Compose tree.
     */
    private val running = RunningApp(compose)

    /**
     * Stops the stub backend after each test.
     */
    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun aSignedInUserGoesThroughTheWizard() {
        // use closes the wizard scenario at the end, even on failure.
        startWizard().use { wizard ->
            compose.onNodeWithText("Next").performClick()
            running.waitForText("Install VPN certificate")
            // Skip on the certificate step. Both skips are then stored as true.
            compose.onNodeWithText("Skip").performClick()
            running.waitForText("Accessibility service")
            assertEquals(listOf(true, true), listOf(stored(PreferenceKeys.vpnSkipped), stored(PreferenceKeys.certificateSkipped)))
            // Open settings leaves for a system screen, so the wizard has to be brought back.
            compose.onNodeWithText("Open settings").performClick()
            comeBack(wizard)
            // the device's maker is not listed for the maker steps
            running.waitForText("Congratulations!")
            // terms agreed, onboarding complete: the registered SDK can track
            running.waitFor("the onboarding completed") { UMSDK.activateSDK().let { UMSDK.isActive() } }
            // Done on the last screen finishes the wizard.
            compose.onNodeWithText("Done").performClick()
            wizard.onActivity { assertTrue(it.isFinishing) }
        }
        // ScreensTracker logs each screen shown
        assertEquals(listOf("Welcome to Acme Pulse", "Install VPN", "Install VPN Certificate", "Accessibility Service", "Congratulations"),
            FirebaseAnalytics.getInstance(running.app).loggedEvents.filter { it.name == "pulse_onboarding_screen_impressions" }
                .map { it.params.getString("pulse_onboarding_screen_name") }.distinct())
    }

    @Test
    fun aListedMakerGetsItsStepWithItsHelpArticle() {
        // Sets a maker listed under gb-en's extended onboarding. The lowercase key there still
        // matches this capitalised name.
        ShadowBuild.setManufacturer("Samsung")
        startWizard().use { wizard ->
            compose.onNodeWithText("Install").performClick()
            comeBack(wizard)
            running.waitForText("Accessibility service")
            compose.onNodeWithText("Open settings").performClick()
            comeBack(wizard)
            // This extra step appears only for a listed maker. In the other test, the wizard goes
            // straight to Congratulations.
            running.waitForText("Allow Pulse to run in the background")
            compose.onNodeWithText("Need help?").performClick()
            running.assertStarted(ViewArticleActivity::class.java)
            // The help article opened carries the id configured for the maker, 3601.
            assertEquals(3601L, running.nextStarted.getLongExtra("zendesk.article_id", 0))
            compose.onNodeWithText("Done").performClick()
            running.waitForText("Congratulations!")
        }
    }

    /**
     * Every wizard starts from the same point: session stored, home reached, welcome step passed
     * and the SDK registered.
     */
    private fun startWizard(): ActivityScenario<PassiveTrackingOnboardingActivity> {
        signedInWithTracking()
        // Home must be reached before the wizard opens, so the app's startup on the stored session
        // has run.
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(HomeActivity::class.java) }
        val wizard = ActivityScenario.launch<PassiveTrackingOnboardingActivity>(
            Intent(running.app, PassiveTrackingOnboardingActivity::class.java)
        )
        running.waitForText("Welcome to Acme Pulse")
        compose.onNodeWithText("Get started").performClick()
        running.waitForText("Install VPN")
        // By the VPN step, the SDK must be registered.
        assertTrue(UMSDK.isUserRegistered())
        return wizard
    }

    /** The permission screens are the system's: the wizard is paused, then resumed. */
    private fun comeBack(wizard: ActivityScenario<PassiveTrackingOnboardingActivity>) {
        // Going to STARTED pauses the wizard and RESUMED resumes it, as returning from a settings
        // screen would.
        wizard.moveToState(Lifecycle.State.STARTED)
        wizard.moveToState(Lifecycle.State.RESUMED)
    }

    /**
     * Reads a Boolean preference, false when it is unset.
     */
    private fun stored(key: Preferences.Key<Boolean>) = runBlocking { running.appStore.getFlow(key, false).first() }

    private fun signedInWithTracking() = runBlocking {
        // Deactivating first resets the SDK, whose state outlives a test.
        UMSDK.deactivateSDK()
        // a fresh device: the SDK's permission state outlives a test (it is the system's)
        for (permission in listOf("vpn", "accessibility")) {
            // Sets each named static field to PERMISSION_REQUIRED through reflection, so steps a
            // previous test passed are shown again.
            UMSDK::class.java.getDeclaredField(permission).apply { isAccessible = true }.set(null, UMSDK.PermissionStatus.PERMISSION_REQUIRED)
        }
        running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
        running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        // The credentials are stored as JSON with a panelist id and password.
        running.sessionStore.put(PreferenceKeys.passiveTrackingCredentials, """{"panelistId":"c2VjcmV0LXBhbmVsaXN0LTE","password":"pt-secret"}""")
        // The features carry the register configuration and the extended onboarding the wizard
        // reads.
        running.appStore.put(PreferenceKeys.featureSet, FEATURES)
    }

    private companion object {
        /**
         * The register password matches the stored credentials. extended_onboarding lists one
         * maker for gb-en, with a minimum SDK of 24 and help article 3601.
         */
        const val FEATURES = """{"passive_tracking": {"configuration": {"notifications": [], "pause_minutes": [15, 60],
            "register_configuration": {"password": "pt-secret", "suffix": null},
            "extended_onboarding": {"gb-en": {"run_in_background": {"manufacturers": {"samsung": {"min_sdk": 24, "zendesk_article": 3601}}}}}}}}"""
    }
}

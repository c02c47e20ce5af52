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

/**
 * The passive tracking wizard as the home card opens it (when tracking has ended), for a signed-in
 * user whose features have passive tracking and whose usage-monitor credentials were stored at
 * login.
 */
@RunWith(RobolectricTestRunner::class)
class PassiveTrackingOnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun aSignedInUserGoesThroughTheWizard() {
        signedInWithTracking()
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(HomeActivity::class.java) }
        ActivityScenario.launch<PassiveTrackingOnboardingActivity>(
            Intent(running.app, PassiveTrackingOnboardingActivity::class.java)
        ).use { wizard ->
            running.waitForText("Welcome to Acme Pulse")
            compose.onNodeWithText("Get started").performClick()
            running.waitForText("Install VPN")
            assertTrue(UMSDK.isUserRegistered())
            compose.onNodeWithText("Next").performClick()
            running.waitForText("Install VPN certificate")
            compose.onNodeWithText("Skip").performClick()
            running.waitForText("Accessibility service")
            assertEquals(listOf(true, true), listOf(stored(PreferenceKeys.vpnSkipped), stored(PreferenceKeys.certificateSkipped)))
            compose.onNodeWithText("Open settings").performClick()
            // back from the system's settings screen
            wizard.moveToState(Lifecycle.State.STARTED)
            wizard.moveToState(Lifecycle.State.RESUMED)
            running.waitForText("Congratulations!")
            compose.onNodeWithText("Done").performClick()
            wizard.onActivity { assertTrue(it.isFinishing) }
        }
        // ScreensTracker logs each screen shown
        assertEquals(listOf("Welcome to Acme Pulse", "Install VPN", "Install VPN Certificate", "Accessibility Service", "Congratulations"),
            FirebaseAnalytics.getInstance(running.app).loggedEvents.filter { it.name == "pulse_onboarding_screen_impressions" }
                .map { it.params.getString("pulse_onboarding_screen_name") }.distinct())
    }

    private fun stored(key: Preferences.Key<Boolean>) = runBlocking { running.appStore.getFlow(key, false).first() }

    private fun signedInWithTracking() = runBlocking {
        UMSDK.deactivateSDK()
        running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
        running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        running.sessionStore.put(PreferenceKeys.passiveTrackingCredentials, """{"panelistId":"c2VjcmV0LXBhbmVsaXN0LTE","password":"pt-secret"}""")
        running.appStore.put(PreferenceKeys.featureSet, FEATURES)
    }

    private companion object {
        const val FEATURES = """{"passive_tracking": {"configuration": {"notifications": [], "pause_minutes": [15, 60],
            "register_configuration": {"password": "pt-secret", "suffix": null},
            "extended_onboarding": {"gb-en": {"run_in_background": {"manufacturers": {"samsung": {"min_sdk": 24, "zendesk_article": 3601}}}}}}}}"""
    }
}

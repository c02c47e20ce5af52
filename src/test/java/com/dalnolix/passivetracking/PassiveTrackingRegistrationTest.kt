/*
 * Signs in through the onboarding screens on the stub backend and checks that tracking starts.
 * First, the SDK is set up as if the wizard had been completed. The backend's first user gets
 * passive tracking features with a password and a -d1 suffix. Once the email and login-code steps
 * reach home, the test waits for the SDK to become active. It then checks the credentials in the
 * session store, whose panelist id carries the suffix.
 */
package com.dalnolix.passivetracking

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.init.InitActivity
import com.dalnolix.onboarding.OnboardingActivity
import com.quavatix.usagemonitor.android.UMSDK
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Registration and activation at sign-in: the login data refresh fetches the user's encoded id,
 * stores the usage monitor's credentials and starts tracking on a device that went through the
 * wizard before.
 */
@RunWith(RobolectricTestRunner::class)
class PassiveTrackingRegistrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * RunningApp gets the compose rule so its waitForText searches the Compose tree.
     */
    private val running = RunningApp(compose)
    private val backend = running.backend

    /**
     * Stops the stub backend after the test.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun signingInRegistersTheCredentialsAndStartsTracking() {
        // Resets the SDK, then registers it with the id and password the login is expected to
        // store and marks it onboarded, as on a device that went through the wizard.
        UMSDK.deactivateSDK()
        UMSDK.register("c2BoeaX6JHOnyaKbcVA6XJX-v0", "pt-secret")
        UMSDK.prepareForOnboarding()
        UMSDK.setTermsAgreed()
        UMSDK.setOnboardingComplete()
        // Replaces the first stub user's features with a register_configuration giving password
        // pt-secret and suffix -d1.
        @Suppress("UNCHECKED_CAST")
        (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()["features"] = mapOf(
            "passive_tracking" to mapOf("configuration" to mapOf("notifications" to emptyList<Any>(),
                "register_configuration" to mapOf("password" to "pt-secret", "suffix" to "-d1"), "extended_onboarding" to null)))

        // With no session stored, InitActivity goes to onboarding, and the Intent it started is
        // launched to continue.
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(OnboardingActivity::class.java) }
        ActivityScenario.launch<OnboardingActivity>(running.nextStarted).use {
            running.waitForText("Join now")
            compose.onNodeWithText("Sign in").performClick()
            running.waitForText("Enter the email address of your account")
            // The email goes into the one text field on this step.
            compose.onNode(hasSetTextAction()).performTextInput("panelist@example.com")
            compose.onNodeWithText("Send code").performClick()
            running.waitForText("Enter the 6-digit code")
            @Suppress("UNCHECKED_CAST")
            compose.onNode(hasSetTextAction()).performTextInput((backend.dataObject("onboarding")["login_codes"] as Map<String, Any>)["panelist@example.com"] as String)
            compose.onNodeWithText("Sign in").performClick()
            running.assertStarted(HomeActivity::class.java)
        }
        // Activation comes after home is reached, so the test polls for it.
        running.waitFor("the usage monitor started") { UMSDK.isActive() }
        // The stored JSON holds the id with -d1 appended and the configured password.
        assertEquals("""{"panelistId":"c2VjcmV0LXBhbmVsaXN0LTE-d1","password":"pt-secret"}""",
            runBlocking { running.sessionStore.getFlow(PreferenceKeys.passiveTrackingCredentials, "").first() })
    }
}

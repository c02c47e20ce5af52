package com.dalnolix.onboarding.auth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.init.InitActivity
import com.dalnolix.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in from the launcher on the stub backend: the tutorial's "Sign in", the email, its code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aRegisteredUserSignsInWithTheCodeSentToTheirEmail() {
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(OnboardingActivity::class.java) }
        ActivityScenario.launch<OnboardingActivity>(running.nextStarted).use {
            running.waitForText("Join now")
            compose.onNodeWithText("Sign in").performClick()
            running.waitForText("Enter the email address of your account")
            compose.onNode(hasSetTextAction()).performTextInput("panelist@example.com")
            running.waitForText("panelist@example.com")
            compose.onNodeWithText("Send code").performClick()
            running.waitFor("the code sent") { codeSentTo("panelist@example.com") != null }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun codeSentTo(email: String) = (backend.dataObject("onboarding")["login_codes"] as Map<String, Any>)[email]
}

/*
 * Registers a new user through every step of the backend's scenario. Each wait and enabled check
 * first runs the screens' test dispatcher, so their coroutines advance only when the test polls.
 * Answers that the backend checks are sent after a one-second debounce, which afterDebounce moves
 * the main looper past. The test ends with assertions on the member record the backend stored.
 */
package com.dalnolix.onboarding.auth

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.init.InitActivity
import com.dalnolix.onboarding.OnboardingActivity
import java.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registration from the launcher on the stub backend: the tutorial's "Join now", then the steps of
 * the backend's scenario in its order (intro, a number, a binary and a dropdown question, email,
 * code, outro), each answer checked by the backend, then home. The screen is a phone's height, so
 * the code step's Continue is in view (Robolectric's default 470dp leaves it below the fold).
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class RegistrationTest {
    /** The screens' own coroutines run on this dispatcher, advanced on the main thread as on a device. */
    private val screens = StandardTestDispatcher()

    @get:Rule
    val compose = createEmptyComposeRule(screens)

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aNewUserSignsUpThroughEveryStepAndLandsHome() {
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(OnboardingActivity::class.java) }
        ActivityScenario.launch<OnboardingActivity>(running.nextStarted).use {
            waitForText("Join now")
            compose.onNodeWithText("Join now").performClick()

            waitForText("Join the panel")
            // Ticks the intro's checkbox; the stored member is later expected to have
            // terms_consent true.
            compose.onNodeWithTag("LottieTick_Tag").performClick()
            continueWhenEnabled("Get started")

            waitForText("In which year were you born?")
            // 1850 is below the accepted range, so the backend's check must show the 1900 to 2010
            // message before 1990 is tried.
            answer("1850")
            waitForText("Please enter a number from 1900 to 2010.")
            // Cleared first, since input adds to the rejected 1850.
            compose.onNode(hasSetTextAction()).performTextClearance()
            answer("1990")
            continueWhenEnabled("Continue")

            waitForText("Are you ...?")
            compose.onNodeWithText("Female").performClick()
            afterDebounce()
            continueWhenEnabled("Continue")

            waitForText("What is your highest level of education?")
            compose.onNodeWithText("Choose one").performClick()
            waitForText("University")
            compose.onNodeWithText("University").performClick()
            afterDebounce()
            continueWhenEnabled("Continue")

            waitForText("What is your email address?")
            compose.onNode(hasSetTextAction()).performTextInput("new.member@example.com")
            continueWhenEnabled("Continue")

            waitForText("Enter the 6-digit code we sent to new.member@example.com.")
            // The code is read from the backend's registration_codes for this email.
            compose.onNode(hasSetTextAction()).performTextInput(codeSentTo("new.member@example.com"))
            continueWhenEnabled("Continue")

            waitForText("Welcome to the panel")
            compose.onNodeWithText("Start").performClick()
            // Each poll runs the screens' due work until an activity start is queued.
            running.waitFor("HomeActivity") { screens.scheduler.runCurrent(); shadowOf(running.app).peekNextStartedActivity() != null }
            running.assertStarted(HomeActivity::class.java)
        }
        val member = user("new.member@example.com")
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("1990", "1", "3"), (member["answers"] as List<Map<String, Any>>).map { it["value"] })
        assertEquals(true, member["terms_consent"])
    }

    /**
     * Runs the screens' pending work before each check, so text produced by their coroutines can
     * appear; a substring match is enough.
     */
    private fun waitForText(text: String) = running.waitFor(text) {
        screens.scheduler.runCurrent()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Each typed answer is followed by the debounce so the backend's check runs before the next
     * step.
     */
    private fun answer(value: String) {
        compose.onNode(hasSetTextAction()).performTextInput(value)
        afterDebounce()
    }

    /** The answer is sent for checking 1 s after the last change. */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * runCatching turns a failed enabled assertion into false, so the wait keeps polling until the
     * button is enabled.
     */
    private fun continueWhenEnabled(label: String) {
        running.waitFor("$label enabled") {
            screens.scheduler.runCurrent()
            runCatching { compose.onNodeWithText(label).assertIsEnabled() }.isSuccess
        }
        compose.onNodeWithText(label).performClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun codeSentTo(email: String) = (backend.dataObject("onboarding")["registration_codes"] as Map<String, Any>)[email] as String

    @Suppress("UNCHECKED_CAST")
    private fun user(email: String) = (backend.dataObject("onboarding")["users"] as List<Map<String, Any>>).first { it["email"] == email }
}

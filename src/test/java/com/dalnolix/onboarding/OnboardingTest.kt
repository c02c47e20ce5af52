/*
 * Launches InitActivity, expects it to start OnboardingActivity, then launches that recorded
 * intent and drives the tutorial's Compose screens on the stub backend. Changing the country to
 * de-de must fetch the login flows for de-de. Success restarts OnboardingActivity, which then
 * shows the new country. When that fetch fails, the error text shows and no activity is started.
 * Join now must lead to the registration scenario's first step.
 */
package com.dalnolix.onboarding

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.init.InitActivity
import com.dalnolix.stub.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tutorial's jobs, from the launcher on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * RunningApp gets the compose rule so its text waits can look into the launched screens.
     */
    private val running = RunningApp(compose)
    private val backend = running.backend
    private val app = running.app

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun changingTheCountrySavesItAndTheTutorialShowsIt() {
        openTutorial().use {
            compose.onNodeWithText("Change", substring = true).performClick()
            waitForText("Deutschland")
            // The picker's search is the project's search bar: its hint, then the regions of the
            // typed text, all of them again after its clear.
            compose.onNodeWithTag("Search_Tag", useUnmergedTree = true).performClick()
            compose.onNodeWithText("Search").assertExists()
            compose.onNodeWithTag("Search_Tag").performTextInput("deu")
            // The filter has applied once United Kingdom no longer shows for "deu".
            running.waitFor("the filtered regions") { compose.onAllNodesWithText("United Kingdom").fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("Search_Tag"))).performClick()
            waitForText("United Kingdom")
            compose.onNodeWithText("Deutschland").performClick()
            // Choosing a region restarts OnboardingActivity; its intent is relaunched after the
            // scenario closes.
            assertStarted(OnboardingActivity::class.java)
        }
        // The login-flow request made for the change carries the new region de-de.
        assertEquals("de-de", backend.lastRequest("GET auth/{api_version}/{region}/flows/login/mobile/").param("region"))
        ActivityScenario.launch<OnboardingActivity>(nextStarted).use { waitForText("Deutschland, Deutsch") }
    }

    @Test
    fun aRegionWhoseFlowsFailIsNotSavedAndTheErrorShows() {
        // Fails only for de-de, so the list still loads and only that pick hits the 500.
        backend.on("GET auth/{api_version}/{region}/flows/login/mobile/") {
            if (it.param("region") == "de-de") StubBackend.Response.json(500, mapOf("detail" to "down")) else StubBackend.Response.ok(backend.dataObject("login_flow"))
        }
        openTutorial().use {
            compose.onNodeWithText("Change", substring = true).performClick()
            waitForText("Deutschland")
            compose.onNodeWithText("Deutschland").performClick()
            waitForText("We couldn't change your country. Please try again.")
            // No new activity was started, unlike a successful change, which restarts
            // OnboardingActivity.
            assertNull(shadowOf(app).peekNextStartedActivity())
        }
    }

    @Test
    fun joinNowOpensTheFirstStepOfTheRegistrationScenario() {
        openTutorial().use {
            compose.onNodeWithText("Join now").performClick()
            waitForText("Join the panel")
            waitForText("Share your opinions and earn points for rewards.")
        }
    }

    /**
     * InitActivity's scenario is closed once it has started OnboardingActivity; the returned
     * scenario is the caller's to close.
     */
    private fun openTutorial(): ActivityScenario<OnboardingActivity> {
        ActivityScenario.launch(InitActivity::class.java).use { assertStarted(OnboardingActivity::class.java) }
        return ActivityScenario.launch<OnboardingActivity>(nextStarted).also { waitForText("Join now") }
    }

    /**
     * A getter, so each use reads RunningApp's latest started intent.
     */
    private val nextStarted get() = running.nextStarted

    private fun assertStarted(activity: Class<*>) = running.assertStarted(activity)

    private fun waitForText(text: String) = running.waitForText(text)
}

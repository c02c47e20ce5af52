/*
 * Runs InitActivity against the stub backend in four situations: a fresh install, a stored
 * session, a regions request that fails once, and the human check a flagged user must pass.
 * openSuspectCheck flags the user in the stub's human_check data and opens SuspectActivity from
 * the intent the start produced. answer types into the check's field and taps its button. Each
 * test asserts which activity the app starts next and what the stub received. The helpers at the
 * end only forward to RunningApp.
 */
package com.dalnolix.init

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.onboarding.OnboardingActivity
import com.dalnolix.stub.backend.StubBackend
import com.dalnolix.suspect.user.presentation.SuspectActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The start as the host runs it: the launcher through YGApplication and DaggerAppComponent on the
 * stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend
    private val app = running.app
    private val regions = "GET auth/{api_version}/regions/mobile/"

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun freshStartShowsTheTutorialWithTheRegionsLoaded() {
        // A fresh start goes to onboarding and requests the regions on the way.
        ActivityScenario.launch(InitActivity::class.java).use { assertStarted(OnboardingActivity::class.java) }
        assertNotNull(backend.lastRequest(regions))
        ActivityScenario.launch<OnboardingActivity>(nextStarted).use {
            waitForText("Join now")
            // substring lets the region label match inside a longer text.
            compose.onNodeWithText("United States, English", substring = true).assertExists()
        }
    }

    @Test
    fun aStoredSessionGoesHome() {
        runBlocking { running.sessionStore.put(PreferenceKeys.token, "stored") }
        ActivityScenario.launch(InitActivity::class.java).use { assertStarted(HomeActivity::class.java) }
        // With a token stored, the start never asks for the regions.
        assertNull(backend.lastRequest(regions))
    }

    @Test
    fun aFailedLoadShowsRetryAndRetryRecovers() {
        var failures = 1
        val served = backend.dataList("regions")
        // The first call fails with 500, and later calls serve the seeded regions.
        backend.on(regions) {
            if (failures-- > 0) StubBackend.Response.json(500, mapOf("detail" to "down")) else StubBackend.Response.ok(served)
        }
        ActivityScenario.launch(InitActivity::class.java).use { scenario ->
            var retry: View? = null
            // The view is fetched on the main thread; waitFor then reads isShown through the
            // captured reference.
            scenario.onActivity { retry = it.binding.action }
            waitFor("the retry view") { retry!!.isShown }
            scenario.onActivity { it.binding.action.performClick() }
            assertStarted(OnboardingActivity::class.java)
        }
    }

    @Test
    fun suspectCheckRejectsAWrongAnswerAndAcceptsTheRightOne() {
        openSuspectCheck()
        // The backend's reply waits until the screen shows the check running: the app's event bus
        // keeps only the latest event, so a reply before that would skip the checking state.
        val reply = CountDownLatch(1)
        // The latch holds the handler up to 60 s, which bounds the wait if the test fails before
        // countDown.
        backend.on(VERIFY) { reply.await(60, TimeUnit.SECONDS); null }
        answer("11")
        // An emptied input is taken as the sign the check is running.
        waitFor("the check running") { inputText().isEmpty() }
        reply.countDown()
        // The wrong answer comes back as a fresh question with an empty answer (its button off).
        waitFor("the verdict") {
            compose.onNodeWithTag("ProgressButton_Tag").fetchSemanticsNode().config.contains(SemanticsProperties.Disabled)
        }
        // The request body carries the typed answer.
        assertEquals(true, backend.lastRequest(VERIFY)?.body?.contains("11"))
        waitForText("What is seven plus five? Answer in digits.")
        // Nothing has been started after the wrong answer.
        assertNull(shadowOf(app).peekNextStartedActivity())
        answer("12")
        assertStarted(HomeActivity::class.java)
        // The right answer clears the suspect flag in the stub's data.
        assertEquals(false, backend.dataObject("human_check")["suspect"])
    }

    @Test
    fun suspectCheckShowsSupportOn422() {
        // With a limit of one, the first wrong answer already reaches it and puts the account on
        // hold.
        backend.dataObject("human_check")["max_wrong_answers"] = 1.0
        openSuspectCheck()
        answer("3")
        waitForText("Your account is on hold")
        compose.onNodeWithTag("SupportButton_Tag").performScrollTo().performClick()
        // The support button opens the help center activity.
        assertStarted(zendesk.support.guide.HelpCenterActivity::class.java)
    }

    /** A backend that flags the user answers 403 with human_check: the screen on top opens the check. */
    private fun openSuspectCheck() {
        backend.dataObject("human_check")["suspect"] = true
        ActivityScenario.launch(InitActivity::class.java).use { assertStarted(SuspectActivity::class.java) }
        // Left open without use, so the check screen stays alive for the rest of the test.
        ActivityScenario.launch<SuspectActivity>(nextStarted)
        waitForText("What is seven plus five? Answer in digits.")
    }

    private fun answer(text: String) {
        compose.onNodeWithTag("CheckQuestionInput_Tag").performTextInput(text)
        // Scrolled to first because the button may sit below the visible area.
        compose.onNodeWithTag("CheckAnswerButton_Tag").performScrollTo().performClick()
    }

    private fun inputText() =
        compose.onNodeWithTag("CheckQuestionInput_Tag").fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    private val nextStarted get() = running.nextStarted

    private fun assertStarted(activity: Class<*>) = running.assertStarted(activity)

    private fun waitForText(text: String) = running.waitForText(text)

    private fun waitFor(what: String, done: () -> Boolean) = running.waitFor(what, done)

    private companion object {
        // Used both to hold back the reply and to read the request that carried the answer.
        const val VERIFY = "POST pubapis/{api_version}/{region}/auth/human_check/verify/"
    }
}

/*
 * Walks the daily survey question by question on the stub backend, checking what the backend
 * stores after each submit. It also checks the hint shown on a swipe without an answer, and that a
 * failed send is retried. Two helpers carry the interaction: tap picks the displayed node among
 * those sharing a text, and submit waits for the button to enable before pressing it. The file
 * also defines signIn, which the other tests import to seed the region and session token before
 * any screen launches.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The daily survey as HomeInteractionRouter and the daily push open it (the "suuid" extra), for a
 * signed-in user, on the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class DailySurveyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun answersEachQuestionInTurnAndFinishesWhenComplete() {
        signIn(running)
        ActivityScenario.launch<DailySurveyActivity>(DailySurveyActivity.createIntent(running.app, SURVEY)).use { scenario ->
            var activity: DailySurveyActivity? = null
            // The activity is kept so the final wait can read isFinishing outside onActivity.
            scenario.onActivity { activity = it }
            running.waitForText("How do you mostly get to work?")
            // Only checks that a displayed "1 of 2" counter exists; tap fails if none is shown.
            tap("1 of 2", click = false)
            tap("Public transport")
            submit()
            running.waitForText("Did you have breakfast today?")
            tap("2 of 2", click = false)
            // By the time the next question shows, the first answer is in the backend's store.
            assertEquals(listOf("commute-transit"), answers()["commute"])

            tap("No")
            submit()
            // Answering the last question finishes the activity.
            running.waitFor("the finished survey") { activity!!.isFinishing }
            assertEquals(listOf("breakfast-no"), answers()["breakfast"])
        }
    }

    @Test
    fun swipingOnWithoutAnAnswerHintsAndAFailedSendIsRetried() {
        signIn(running)
        // Counts every POST to the answers route, so one failure and one retry make two.
        var sends = 0
        // The first send fails; the retry is answered as the survey's backend does.
        backend.on("POST pubapis/{api_version}/{region}/surveys/{survey}/questions/{question}/answers/") {
            // sends++ == 0 is true only on the first call: that call gets a 500, and each later
            // one gets a reply naming breakfast as the next question.
            if (sends++ == 0) StubBackend.Response.json(500, mapOf("detail" to "down"))
            else StubBackend.Response.ok(mapOf("survey_complete" to false, "next_question_uuid" to "breakfast"))
        }
        ActivityScenario.launch<DailySurveyActivity>(DailySurveyActivity.createIntent(running.app, SURVEY)).use {
            running.waitForText("How do you mostly get to work?")
            // A swipe from the bottom edge to the top with no answer chosen should show the hint,
            // not move on.
            compose.onRoot().performTouchInput { swipeUp(startY = bottom - 1, endY = top + 1, durationMillis = 300) }
            running.waitForText("Choose an answer before you swipe on")

            tap("By car")
            submit()
            // The 500 surfaces Try again, and tapping it resends the same answer.
            running.waitForText("Try again")
            tap("Try again")
            running.waitForText("Did you have breakfast today?")
            assertEquals(2, sends)
        }
    }

    /** Submit is enabled once the stored selection comes back. */
    private fun submit() {
        // Polls rather than asserts, so the press never lands on a disabled button.
        running.waitFor("the enabled button") {
            compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        tap("Submit")
    }

    /** The page measures its options in a copy it never places: the shown node is the displayed one. */
    private fun tap(text: String, click: Boolean = true) {
        val nodes = compose.onAllNodesWithText(text)
        // Keeps the first displayed node among all matches; first throws if none is displayed,
        // which fails the test.
        val shown = (0 until nodes.fetchSemanticsNodes().size).map { nodes[it] }.first { it.isDisplayed() }
        if (click) shown.performClick()
        // Lets the click's recomposition settle before the next step.
        compose.waitForIdle()
    }

    /**
     * Digs the user's answers to this survey out of the backend's data; the casts throw if the
     * user or the survey has no entry yet.
     */
    @Suppress("UNCHECKED_CAST")
    private fun answers() = ((backend.dataObject("surveys")["answers"] as Map<String, Any>)["panelist@example.com"]
            as Map<String, Any>)[SURVEY] as Map<String, Any>

    private companion object {
        const val SURVEY = "daily-2026-12-15"
    }
}

/** A returning user's stores: the seeded session's token and a selected region. */
fun signIn(running: RunningApp) = runBlocking {
    // The region is stored in RegionCodec's encoded form.
    running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
    // Both writes finish inside runBlocking, so a launch right after sees them.
    running.sessionStore.put(PreferenceKeys.token, "session-token-1")
}

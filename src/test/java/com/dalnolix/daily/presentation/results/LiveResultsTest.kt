/*
 * Checks the live results for the daily survey once the user's answer has been stored. It opens
 * the answered survey first and waits for it to close, then launches the results for the same
 * survey. There it checks one percentage and that Learn more passes on the methodology URL. signIn
 * seeds the stores, and the feature set supplies that URL.
 */
package com.dalnolix.daily.presentation.results

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.daily.presentation.results.live.DailyLiveResultsActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.daily.presentation.survey.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The live results as HomeInteractionRouter opens them (extra "uuid") once the daily survey is
 * answered, for a signed-in user, on the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class LiveResultsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun showsTheLivePercentagesCountingTheUsersAnswerAndLearnMoreOpensTheMethodology() {
        signIn(running)
        runBlocking {
            // The URL set here is the one expected as the website intent's "url" extra at the end.
            running.appStore.put(PreferenceKeys.featureSet, """{"daily_survey_v2": {"configuration": {"methodology_url": "https://example.com/methodology"}}}""")
        }
        // Public transport is the choice, so the user's own vote changes the share checked below.
        backend.dataObject("surveys")["answers"] = mutableMapOf("panelist@example.com" to
            mutableMapOf(SURVEY to mutableMapOf("commute" to listOf("commute-transit"), "breakfast" to listOf("breakfast-no"))))
        // The answered survey's progress is stored when it is opened; it closes at once.
        ActivityScenario.launch<DailySurveyActivity>(DailySurveyActivity.createIntent(running.app, SURVEY)).use { scenario ->
            var finishing = false
            // Waiting until the survey is finishing ensures its progress is stored before the
            // results open.
            running.waitFor("the answered survey") { scenario.onActivity { finishing = it.isFinishing }; finishing }
        }
        ActivityScenario.launch<DailyLiveResultsActivity>(DailyLiveResultsActivity.createIntent(running.app, SURVEY)).use {
            // Waiting on the question text means the results have loaded before the percentage is
            // checked.
            running.waitForText("How do you mostly get to work?")
            // 30, 15 and 5 votes before; the user's answer makes public transport 16 of 51.
            compose.onNodeWithText("31%").assertExists()
            // A substring match finds the link inside its longer text; it is scrolled into view
            // before the click.
            compose.onNodeWithText("Learn more", substring = true).performScrollTo().performClick()
            // The website screen must have been started, and its intent is then read for the
            // extra.
            running.assertStarted(WebsiteActivity::class.java)
            assertEquals("https://example.com/methodology", running.nextStarted.getStringExtra("url"))
        }
    }

    private companion object {
        const val SURVEY = "daily-2026-12-15"
    }
}

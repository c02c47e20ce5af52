/*
 * Reads the daily status straight from the repository the home card uses, after signIn seeds the
 * stores. The repository is taken from the generated component by reflection, with access forced
 * on. Every check calls refresh and then takes the first value of observeResults. A feature-set
 * preference written by liveOnly turns the live-now-only rule on or off between checks.
 */
package com.dalnolix.daily.data

import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.daily.domain.DailyResultsRepository
import com.dalnolix.daily.presentation.survey.signIn
import com.dalnolix.stub.backend.StubBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The daily survey's status as the home card reads it (the component's dailyResultsRepository()),
 * for a signed-in user, on the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class DailyStatusTest {
    private val running = RunningApp()
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    /**
     * Lazy, so the component is first looked up when a test uses it, which is after signIn has
     * run.
     */
    private val repository by lazy {
        val component = running.app.generatedComponent()
        component.javaClass.getDeclaredMethod("dailyResultsRepository").apply { isAccessible = true }
            .invoke(component) as DailyResultsRepository
    }

    @Test
    fun theSurveyDuJourIsStoredWithWhatTheUserAnswered() {
        signIn(running)
        liveOnly(false)
        // Both questions are answered for this survey, so the status must read as completed.
        backend.dataObject("surveys")["answers"] = mutableMapOf("panelist@example.com" to
            mutableMapOf(SURVEY to mutableMapOf("commute" to listOf("commute-car"), "breakfast" to listOf("breakfast-no"))))
        // The flow's first value after refresh is the stored status; !! fails the test if it is
        // null.
        val status = runBlocking { repository.refresh(); repository.observeResults().first() }!!
        assertEquals(listOf(SURVEY, "Daily question", true, true), listOf(status.surveyUuid, status.surveyName, status.isCompleted, status.isLive))
    }

    @Test
    fun aSurveyNotLiveUnderTheLiveOnlyFlagOrAFailedRefreshClearsTheStatus() {
        signIn(running)
        liveOnly(false)
        @Suppress("UNCHECKED_CAST")
        val daily = (backend.dataObject("surveys")["surveys"] as List<MutableMap<String, Any>>).single { it["uuid"] == SURVEY }
        // With the flag off, a survey that is not live still yields a status; it reads as
        // uncompleted because this test stores no answers.
        daily["live_now"] = false
        assertEquals(false, runBlocking { repository.refresh(); repository.observeResults().first() }!!.isCompleted)
        liveOnly(true)
        // With the flag on, the same survey yields no status at all.
        assertNull(runBlocking { repository.refresh(); repository.observeResults().first() })

        liveOnly(false)
        // A successful refresh first, so that a stored status exists for the failure to clear.
        runBlocking { repository.refresh() }
        backend.on("GET pubapis/{api_version}/{region}/surveys/du_jour/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        // The refresh rethrows the 500, and afterwards the stored status reads null.
        assertThrows(Exception::class.java) { runBlocking { repository.refresh() } }
        assertNull(runBlocking { repository.observeResults().first() })
    }

    /**
     * Writes a feature set holding only the live_now_only setting; runBlocking waits for the write
     * before the next refresh.
     */
    private fun liveOnly(liveOnly: Boolean) = runBlocking {
        running.appStore.put(PreferenceKeys.featureSet, """{"daily_survey_v2": {"configuration": {"live_now_only": $liveOnly}}}""")
    }

    private companion object {
        const val SURVEY = "daily-2026-12-15"
    }
}

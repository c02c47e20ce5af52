package com.dalnolix.direct

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.flash.data.cache.FlashSurveyEntity
import com.dalnolix.flash.data.remote.SurveyResponse
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The native survey (DirectActivity, which nothing in the app starts: started with its Intent, as
 * the host would) for a signed-in user, through every screen type. Nothing in the app loads an
 * offer's opening screens either, so they are put in the survey cache from the backend's offer.
 */
@RunWith(RobolectricTestRunner::class)
class DirectSurveyTest {
    private val NEXT = "ProgressButton_Tag"

    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend
    private val app = running.app

    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
        cache("offer-1")
    }

    /** Puts an offer and its opening screens in the survey cache, as the missing loader would. */
    private fun cache(offerId: String) {
        val json = StubBackend.toJson((backend.dataObject("flash")["offers"] as Map<*, *>)[offerId]).replace("{base}", backend.baseUrl())
        val offer = Moshi.Builder().build().adapter(SurveyResponse::class.java).fromJson(json)!!
        val db = Room.databaseBuilder(app, YGDatabase::class.java, "db").allowMainThreadQueries().build()
        runBlocking {
            val dao = db.flashCacheDao()
            dao.insertSurveys(listOf(FlashSurveyEntity(offer.id, offer.duration, offer.endsIn!!, offer.points, "visa-1", "")))
            offer.screenResponses.forEach { dao.insertScreenResponse(it, offer.id) }
        }
        db.close()
    }

    private fun next() {
        nextEnabled(true)
        compose.onNodeWithTag(NEXT).performScrollTo().performClick()
    }

    /** The answers are mapped off the main thread: waits for Next to turn on or off. */
    private fun nextEnabled(enabled: Boolean) = running.waitFor("Next enabled = $enabled") {
        compose.onNodeWithTag(NEXT).fetchSemanticsNode().config.contains(SemanticsProperties.Disabled) != enabled
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aSurveyIsTakenThroughEveryScreenType() {
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-1")).use {
            running.waitForText("A few questions about snacks")
            next()
            running.waitForText("Which snacks do you buy?")
            nextEnabled(false)
            compose.onNodeWithText("Crisps").performClick()
            compose.onNodeWithText("Something else").performClick()
            nextEnabled(false)
            compose.onNode(hasSetTextAction()).performTextInput("Fruit bars")
            next()
            running.waitForText("Why do you buy them?")
            // One letter is too short an answer: Next stays off until the answer is long enough.
            compose.onNode(hasSetTextAction()).performTextInput("a")
            nextEnabled(false)
            compose.onNode(hasSetTextAction()).performTextReplacement("a treat")
            next()
            // The sync screen sends the answers; the backend answers with the next screens.
            running.waitForText("How do you rate this advert?")
            val sent = ((backend.dataObject("flash")["answers"] as Map<*, *>)["offer-1"] as Map<*, *>)["sync-1"] as List<*>
            assertEquals(listOf(mapOf("screenId" to "snacks", "selectedOptions" to listOf("crisps", "other"), "customAnswer" to "Fruit bars"),
                mapOf("screenId" to "why", "answer" to "a treat")), sent)
            runBlocking { running.appStore.put(PreferenceKeys.userPoints, 2500L) }

            // grid: one column a row, each row's dropdown
            nextEnabled(false)
            compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
            compose.onNodeWithText("Agree").performClick()
            compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
            compose.onNodeWithText("Disagree").performClick()
            next()

            running.waitForText("Rank these brands")
            nextEnabled(false)
            compose.onNodeWithText("I am happy with this order").performScrollTo().performClick()
            next()

            running.waitForText("You have earned 150 points")
            compose.onNodeWithText("DONE").performScrollTo().performClick()
        }
        val stored = (backend.dataObject("flash")["answers"] as Map<*, *>)["offer-1"] as Map<*, *>
        // every sync sends all the completed answers
        assertEquals(stored["sync-1"] as List<*> + listOf(mapOf("screenId" to "advert", "cells" to listOf(mapOf("rowId" to "funny", "columnId" to "agree"),
            mapOf("rowId" to "clear", "columnId" to "disagree"))), mapOf("screenId" to "brands", "orderedOptions" to listOf("alpha", "beta"))), stored["sync-2"])
        assertEquals(2650L, (backend.dataObject("rewards")["points"] as Number).toLong())
        assertEquals(2650L, runBlocking { running.appStore.getFlow(PreferenceKeys.userPoints, 0L).first() })
    }

    @Test
    fun theVideoScreenPlaysTheClipWithItsControls() {
        cache("offer-2")
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-2")).use {
            running.waitFor("the clip requested") { backend.lastRequest("GET flash/video/{name}") != null }
            running.waitForText("-00:00")
            // the screen is answered only when the clip has played to its end
            nextEnabled(false)
        }
    }
}

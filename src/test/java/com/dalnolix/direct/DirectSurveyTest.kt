package com.dalnolix.direct

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.exoplayer2.ui.StyledPlayerView
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.lifecycle.Lifecycle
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
            running.waitFor("the custom answer's field") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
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

            // The advert's image opens full screen and closes back to the question.
            compose.onNode(opensTheImage).performScrollTo().performClick()
            running.waitFor("the image viewer") { compose.onAllNodesWithText("How do you rate this advert?").fetchSemanticsNodes().isEmpty() }
            compose.onAllNodes(closesTheImage)[0].performClick()
            running.waitForText("How do you rate this advert?")

            // grid: one column a row, each row's dropdown
            nextEnabled(false)
            compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
            compose.onNodeWithText("Agree").performClick()
            compose.onAllNodesWithText("Select")[0].performScrollTo().performClick()
            compose.onNodeWithText("Disagree").performClick()
            next()

            running.waitForText("Rank these brands")
            nextEnabled(false)
            dragTheFirstRankBelowTheSecond(it)
            compose.onNodeWithText("I am happy with this order").performScrollTo().performClick()
            next()

            running.waitForText("You have earned 150 points")
            compose.onNodeWithText("DONE").performScrollTo().performClick()
        }
        val stored = (backend.dataObject("flash")["answers"] as Map<*, *>)["offer-1"] as Map<*, *>
        // every sync sends all the completed answers
        assertEquals(stored["sync-1"] as List<*> + listOf(mapOf("screenId" to "advert", "cells" to listOf(mapOf("rowId" to "funny", "columnId" to "agree"),
            mapOf("rowId" to "clear", "columnId" to "disagree"))), mapOf("screenId" to "brands", "orderedOptions" to listOf("beta", "alpha"))), stored["sync-2"])
        assertEquals(2650L, (backend.dataObject("rewards")["points"] as Number).toLong())
        running.waitFor("the points added") { runBlocking { running.appStore.getFlow(PreferenceKeys.userPoints, 0L).first() } == 2650L }
    }

    @Test
    fun theVideoScreenIsAnsweredWhenTheClipHasPlayedToItsEnd() {
        cache("offer-2")
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-2")).use {
            running.waitFor("the clip requested") { backend.lastRequest("GET flash/video/{name}") != null }
            // the screen is answered only when the clip has played to its end
            nextEnabled(false)
            // The player's thread runs on the host's clock, which moves only when a test moves it.
            running.waitFor("the clip's end") {
                ShadowSystemClock.advanceBy(Duration.ofMillis(100))
                !compose.onNodeWithTag(NEXT).fetchSemanticsNode().config.contains(SemanticsProperties.Disabled)
            }
            compose.onNodeWithTag(NEXT).performClick()
            running.waitForText("You have earned 40 points")
            // Back on the result leaves the finished survey, as its Done button does.
            lateinit var activity: DirectActivity
            it.onActivity { survey -> activity = survey; survey.onBackPressedDispatcher.onBackPressed() }
            running.waitFor("the survey left") { activity.isFinishing }
        }
        assertEquals(listOf("offer-2"), backend.dataObject("flash")["completed"])
    }

    @Test
    fun theVideoControlsAndLeavingTheScreenPauseTheClipAndPlayItOn() {
        cache("offer-2")
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-2")).use {
            running.waitFor("the clip playing") { ShadowSystemClock.advanceBy(Duration.ofMillis(10)); it.playerView()?.player?.isPlaying == true }
            // Playing hides the controls; a tap on the picture brings them back.
            tapThePicture(it)
            compose.onNodeWithContentDescription("Pause").performClick()
            running.waitFor("the clip paused") { compose.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
            // Paused, the clip (a second long) does not end, and the controls hide after two seconds.
            repeat(20) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); compose.waitForIdle() }
            nextEnabled(false)
            tapThePicture(it)
            compose.onNodeWithContentDescription("Play").performClick()
            running.waitFor("the clip playing again") { it.playerView()!!.player!!.isPlaying }
            // The screen going to the background pauses the clip, and coming back plays it on.
            it.moveToState(Lifecycle.State.STARTED)
            assertEquals(false, it.playerView()!!.player!!.isPlaying)
            it.moveToState(Lifecycle.State.RESUMED)
            running.waitFor("the clip's end") {
                ShadowSystemClock.advanceBy(Duration.ofMillis(100))
                !compose.onNodeWithTag(NEXT).fetchSemanticsNode().config.contains(SemanticsProperties.Disabled)
            }
        }
    }

    @Test
    fun aFailedSyncOffersTryAgainWhichSendsTheAnswersAgain() {
        val syncs = (backend.dataObject("flash")["offers"] as Map<*, *>).let { (it["offer-1"] as Map<*, *>)["syncs"] } as MutableMap<String, Any?>
        val sync = syncs.remove("sync-1")
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-1")).use {
            answerTheOpeningQuestions()
            running.waitForText("Something went wrong")
            syncs["sync-1"] = sync
            compose.onNodeWithText("TRY AGAIN").performClick()
            running.waitForText("How do you rate this advert?")
        }
    }

    @Test
    fun backOnTheOpenImageClosesIt() {
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-1")).use { scenario ->
            answerTheOpeningQuestions()
            running.waitForText("How do you rate this advert?")
            compose.onNode(opensTheImage).performScrollTo().performClick()
            running.waitFor("the image viewer") { compose.onAllNodesWithText("How do you rate this advert?").fetchSemanticsNodes().isEmpty() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            running.waitForText("How do you rate this advert?")
            compose.onNodeWithText("Leave this survey?").assertDoesNotExist()
        }
    }

    @Test
    fun leavingAsksFirstAndStayingKeepsTheSurvey() {
        ActivityScenario.launch<DirectActivity>(Intent(app, DirectActivity::class.java).putExtra("surveyId", "offer-1")).use { scenario ->
            lateinit var activity: DirectActivity
            scenario.onActivity { activity = it }
            running.waitForText("A few questions about snacks")
            next()
            running.waitForText("Which snacks do you buy?")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            running.waitForText("Leave this survey?")
            compose.onNodeWithText("Stay").performClick()
            running.waitFor("the dialog closed") { compose.onAllNodesWithText("Leave this survey?").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Which snacks do you buy?").assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
            running.waitForText("Leave this survey?")
            compose.onNodeWithText("Leave").performClick()
            running.waitFor("the survey closed") { activity.isFinishing }
        }
    }

    /** Drags the first rank by one row and a half down, as a finger on its handle would. */
    private fun dragTheFirstRankBelowTheSecond(scenario: ActivityScenario<DirectActivity>) = scenario.onActivity { activity ->
        fun View.recyclers(): List<RecyclerView> = if (this is RecyclerView) listOf(this)
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).recyclers() } }.orEmpty()
        val ranks = activity.window.decorView.recyclers().single()
        val first = ranks.findViewHolderForAdapterPosition(0)!!
        val x = first.itemView.width / 2f
        val y = first.itemView.top + first.itemView.height / 2f
        fun touch(action: Int, toY: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, toY, 0).let {
            if (action == MotionEvent.ACTION_DOWN) ranks.onInterceptTouchEvent(it) else ranks.onTouchEvent(it)
        }
        // The row's handle starts the drag (its card's own pointer input); the list then takes the moves:
        // the first hands the gesture to the drag helper, the next one moves the row.
        touch(MotionEvent.ACTION_DOWN, y)
        (ranks.getItemDecorationAt(0) as ItemTouchHelper).startDrag(first)
        touch(MotionEvent.ACTION_MOVE, y + 1)
        touch(MotionEvent.ACTION_MOVE, y + first.itemView.height * 1.5f)
        touch(MotionEvent.ACTION_UP, y + first.itemView.height * 1.5f)
    }

    private fun ActivityScenario<DirectActivity>.playerView(): StyledPlayerView? {
        fun View.players(): List<StyledPlayerView> = if (this is StyledPlayerView) listOf(this)
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).players() } }.orEmpty()
        var view: StyledPlayerView? = null
        onActivity { view = it.window.decorView.players().singleOrNull() }
        return view
    }

    /** Taps the middle of the video, where only the player's tap overlay is while the controls are hidden. */
    private fun tapThePicture(scenario: ActivityScenario<DirectActivity>) {
        val player = scenario.playerView()!!
        val at = IntArray(2).also { player.getLocationInWindow(it) }
        val composeView = generateSequence(player.parent as View) { it.parent as? View }.first { it is AbstractComposeView }
        val root = IntArray(2).also { composeView.getLocationInWindow(it) }
        compose.onRoot().performTouchInput { click(Offset(at[0] - root[0] + player.width / 2f, at[1] - root[1] + player.height / 2f)) }
    }

    /** Intro, the multi-select and the text question, up to the first sync. */
    private fun answerTheOpeningQuestions() {
        running.waitForText("A few questions about snacks")
        next()
        running.waitForText("Which snacks do you buy?")
        compose.onNodeWithText("Crisps").performClick()
        next()
        running.waitForText("Why do you buy them?")
        compose.onNode(hasSetTextAction()).performTextInput("a treat")
        next()
    }

    /** An image prompt's full-screen icon: clickable, with no role or text of its own. */
    private val opensTheImage = SemanticsMatcher("opens the image") {
        it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Role) &&
            !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
    }

    /** The image viewer's buttons; the first is its close button, at the top. */
    private val closesTheImage = SemanticsMatcher("closes the image") { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button }
}

/*
 * Narrows the stub backend's feed to one survey, launches the feed for a result and finds the
 * attitudes card by walking the view tree. The first statement is answered by tapping its scale;
 * the second is clicked, and the preview's reply is faked with receiveResult instead of running
 * the preview. Answers are read back from the backend's surveys data. The finish card and the
 * closing are awaited with the local waitFor, which also moves the main looper's clock.
 */
package com.dalnolix.survey.question

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.presentation.answer.FeedActivity
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView
import com.dalnolix.feed.tap
import com.dalnolix.survey.question.attitude.presentation.AttitudeActivity
import com.dalnolix.survey.question.attitude.presentation.AttitudesQuestionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The attitudes card (AttitudesQuestionView) in the feed (FeedActivity), on the feed survey of
 * statements: a statement waits for the one before it, a rating answers it, a tap opens the preview
 * for a result and the preview's rating, handed back through the feed, is applied; with every
 * statement answered, submit moves the feed on to its finish card, which closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class AttitudesCardTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)

    @After
    fun stop() = signedIn.close()

    @Test
    fun statementsAreRatedInTurnThePreviewOpensForAResultAndSubmitFinishesTheFeed() {
        // Of the surveys flagged for the feed, only "feed-brands" keeps its flag; this runs before
        // the launch so the feed reads the changed data.
        @Suppress("UNCHECKED_CAST")
        (running.backend.dataObject("surveys")["surveys"] as List<MutableMap<String, Any>>).filter { it["feed"] == true }
            .forEach { it["feed"] = it["uuid"] == "feed-brands" }
        ActivityScenario.launchActivityForResult<FeedActivity>(FeedActivity.createIntent(running.app, "feed-brands")).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            lateinit var list: RecyclerView
            lateinit var card: AttitudesQuestionView
            // Every view under the decor view is searched on each poll; card and list are set only
            // once a card is found, and the first one wins.
            running.waitFor("the card") {
                val found = views(activity.window.decorView).filterIsInstance<AttitudesQuestionView>().firstOrNull()
                found?.let { card = it; list = it.findViewById(ViewIds.cardRecyclerView) }
                found != null
            }
            // findViewHolderForAdapterPosition gives null for a row not yet laid out, so
            // statement() returns null and the check keeps polling.
            running.waitFor("both statements") { statement(list, 0) == "Morning Roast Coffee" && statement(list, 1) == "Highland Tea" && scale(list, 0).width > 0 }
            // The second statement waits for the first.
            assertTrue(item(list, 0).isEnabled)
            assertFalse(item(list, 1).isEnabled)

            // Index 2 of the first scale answers "brand-coffee" with "brand-coffee-2".
            tap(scale(list, 0), scale(list, 0).getItemViews()[2])
            running.waitFor("the first answer") { answers()["brand-coffee"] == listOf("brand-coffee-2") }
            running.waitFor("the second statement enabled") { item(list, 1).isEnabled }

            item(list, 1).performClick()
            // Peeking leaves the started intent in place, so the next line can still take it once
            // the click has been handled.
            running.waitFor("the preview opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val opened = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AttitudeActivity::class.java.name, opened.intent.component!!.className)
            assertEquals("brand-tea", opened.intent.getStringExtra("questionUuid"))
            // Position 1 is the clicked row; the faked result below sends that same position back.
            assertEquals(1, opened.intent.getIntExtra("adapterPosition", -1))

            // The preview returns Neutral (3) for the second statement.
            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK,
                Intent().putExtra("rateOrdinal", 3).putExtra("adapterPosition", 1))
            // rateOrdinal 3 for position 1 becomes "brand-tea-3", the same suffix scheme as a
            // tapped index.
            running.waitFor("the second answer") { answers()["brand-tea"] == listOf("brand-tea-3") }

            // single() fails the test if the card holds no footer or more than one.
            views(card).filterIsInstance<FeedQuestionFooterView>().single().binding.button.performClick()
            waitFor("the finish card") { texts(activity.window.decorView).contains("You are all done!") }
            waitFor("the feed to close") { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }

    /** Runs the main looper with its clock moving, so the feed's animations and delays run out. */
    private fun waitFor(what: String, done: () -> Boolean) = running.waitFor(what) {
        // Each poll moves the paused clock 50 ms and runs what falls due, so ten polls cover half
        // a second of posted delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Pre-order: the root, then each child's subtree in child order; a view that is not a
     * ViewGroup contributes only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The !! throws if the row has no view holder, so this is called only after a wait has seen
     * that row.
     */
    private fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun statement(list: RecyclerView, position: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(ViewIds.attitudeText)?.text?.toString()

    /**
     * Takes the first direct child of the rating view that is a HorizontalScalableList; first
     * throws NoSuchElementException if there is none.
     */
    private fun scale(list: RecyclerView, position: Int): HorizontalScalableList =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ViewGroup>(ViewIds.ratingView).let { group ->
            (0 until group.childCount).map(group::getChildAt).first { it is HorizontalScalableList } as HorizontalScalableList
        }

    /**
     * Same lookup as in the preview test: an empty map until the survey has answers under the
     * signed-in user's key.
     */
    @Suppress("UNCHECKED_CAST")
    private fun answers(): Map<String, Any> =
        (((running.backend.dataObject("surveys")["answers"] as Map<String, Any>)["panelist@example.com"] as Map<String, Any>?)
            ?.get("feed-brands") ?: emptyMap<String, Any>()) as Map<String, Any>
}

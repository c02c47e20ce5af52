package com.dalnolix.survey.question

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.app.ViewModelLocator
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.feed.tap
import com.dalnolix.survey.question.attitude.presentation.AttitudeActivity
import com.dalnolix.survey.question.attitude.presentation.AttitudesQuestionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The attitudes card (AttitudesQuestionView) as the feed's QuestionViewFactory builds it in its
 * activity, on the feed survey of statements the app paged in: a statement waits for the one before
 * it, a rating answers it, a tap opens the preview for a result and the preview's rating is applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class AttitudesCardTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)
    private val component = running.app.generatedComponent()

    @After
    fun stop() {
        signedIn.database.close()
        running.backend.stop()
    }

    @Test
    fun statementsAreRatedInTurnAndThePreviewOpensForAResult() {
        (component.javaClass.getDeclaredMethod("feedRepository").apply { isAccessible = true }.invoke(component) as FeedRepository)
            .loadPage().blockingGet()
        val locator = component.javaClass.getDeclaredMethod("viewModelLocator").apply { isAccessible = true }.invoke(component) as ViewModelLocator
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val opened = mutableListOf<Intent>()
        val card = AttitudesQuestionView(activity)
        card.initialize("feed-brands", locator)
        card.launchForResults = { opened += it }
        activity.setContentView(card)
        val list = card.findViewById<RecyclerView>(ViewIds.cardRecyclerView)
        running.waitFor("both statements") { statement(list, 0) == "Morning Roast Coffee" && statement(list, 1) == "Highland Tea" && scale(list, 0).width > 0 }
        // The second statement waits for the first.
        assertTrue(item(list, 0).isEnabled)
        assertFalse(item(list, 1).isEnabled)

        tap(scale(list, 0), scale(list, 0).getItemViews()[2])
        running.waitFor("the first answer") { answers()["brand-coffee"] == listOf("brand-coffee-2") }
        running.waitFor("the second statement enabled") { item(list, 1).isEnabled }

        item(list, 1).performClick()
        running.waitFor("the preview opened") { opened.isNotEmpty() }
        assertEquals(AttitudeActivity::class.java.name, opened.single().component!!.className)
        assertEquals("brand-tea", opened.single().getStringExtra("questionUuid"))
        assertEquals(1, opened.single().getIntExtra("adapterPosition", -1))

        // The preview returns Neutral (3) for the second statement.
        card.onActivityResult(Activity.RESULT_OK, Intent().putExtra("rateOrdinal", 3).putExtra("adapterPosition", 1))
        running.waitFor("the second answer") { answers()["brand-tea"] == listOf("brand-tea-3") }
    }

    private fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun statement(list: RecyclerView, position: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(ViewIds.attitudeText)?.text?.toString()

    private fun scale(list: RecyclerView, position: Int): HorizontalScalableList =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ViewGroup>(ViewIds.ratingView).let { group ->
            (0 until group.childCount).map(group::getChildAt).first { it is HorizontalScalableList } as HorizontalScalableList
        }

    @Suppress("UNCHECKED_CAST")
    private fun answers(): Map<String, Any> =
        (((running.backend.dataObject("surveys")["answers"] as Map<String, Any>)["panelist@example.com"] as Map<String, Any>?)
            ?.get("feed-brands") ?: emptyMap<String, Any>()) as Map<String, Any>
}

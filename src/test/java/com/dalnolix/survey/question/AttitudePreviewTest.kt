/*
 * Signs in, pages the feed in through the app's FeedRepository, then opens the preview for one
 * statement and rates it by tapping its scale. The answer is read back from the stub backend's
 * surveys data, and the returned extras are checked once the preview has finished.
 */
package com.dalnolix.survey.question

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.RunningApp
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.findList
import com.dalnolix.feed.tap
import com.dalnolix.feed.data.FeedRepository
import com.dalnolix.mobile.online.R
import com.dalnolix.survey.question.attitude.presentation.AttitudeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The attitude preview (AttitudeActivity), opened for a result with the Intent the attitudes card
 * builds, on a feed survey the app has paged in: one statement, its rating sent as the answer,
 * and the rating and the card's position returned.
 */
@RunWith(RobolectricTestRunner::class)
class AttitudePreviewTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)

    @After
    fun stop() = signedIn.close()

    @Test
    fun aRatingIsAnsweredAndReturnedWithThePosition() {
        val component = running.app.generatedComponent()
        // The method is found by name through reflection and made accessible; if the component has
        // none of that name, getDeclaredMethod throws and the test fails here.
        val feed = component.javaClass.getDeclaredMethod("feedRepository").apply { isAccessible = true }.invoke(component) as FeedRepository
        // blockingGet waits for the page to load, so the survey is in place before the preview
        // opens it.
        feed.loadPage().blockingGet()
        // Survey "feed-brands", question "brand-tea" and position 1; that position comes back
        // unchanged as adapterPosition.
        val intent = AttitudeActivity.createIntent(ApplicationProvider.getApplicationContext(), "feed-brands", "brand-tea", 1)
        ActivityScenario.launchActivityForResult<AttitudeActivity>(intent).use { scenario ->
            lateinit var activity: Activity
            lateinit var list: HorizontalScalableList
            scenario.onActivity { activity = it; list = findList(it.findViewById(R.id.rating_view)) }
            // A width above zero means the scale has been laid out, so the tap lands on a measured
            // item.
            running.waitFor("the statement and its scale") {
                activity.findViewById<TextView>(R.id.footer_text).text == "Highland Tea" &&
                    list.getItemViews().size == 4 && list.getItemViews()[0].width > 0
            }
            // The scale without its separate option: Dislike, Not sure, Like, Neutral.
            scenario.onActivity { tap(list, list.getItemViews()[2]) }
            // Tapping index 2 sends "brand-tea-2" and returns rateOrdinal 2, so the index, the
            // answer suffix and the ordinal agree.
            running.waitFor("the answer sent") { answers()["brand-tea"] == listOf("brand-tea-2") }
            running.waitFor("the preview to close") { activity.isFinishing }
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals(2, result.resultData.getIntExtra("rateOrdinal", -1))
            assertEquals(1, result.resultData.getIntExtra("adapterPosition", -1))
        }
    }

    /**
     * Walks "answers", then the signed-in user's entry, then the survey; with no entry for the
     * user yet it yields an empty map, so the waits keep polling instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun answers(): Map<String, Any> =
        (((running.backend.dataObject("surveys")["answers"] as Map<String, Any>)["panelist@example.com"] as Map<String, Any>?)
            ?.get("feed-brands") ?: emptyMap<String, Any>()) as Map<String, Any>
}

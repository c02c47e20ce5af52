/*
 * Launches RateEntityActivity for an entity stored for the signed-in user and rates it by
 * dispatching raw MotionEvents to the scale's HorizontalScalableList. A tap on the fourth icon
 * sends rating id 2 to the stub and finishes with RESULT_OK, and reopening the screen shows the
 * rating's hint. A finger sliding off the scale, then a tap in a gap between icons, sends nothing.
 * Touch coordinates come from the icons' laid-out positions, so each test first waits for five
 * icons with a width. findList and tap at the end are internal, so other tests in the module can
 * use them.
 */
package com.dalnolix.feed

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rating one entity (RateEntityActivity, started as the rating card, the search and the profile
 * start it) for a signed-in user on the running app and the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class RateEntityTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)

    @After
    fun stop() = signedIn.close()

    @Test
    fun aChosenRatingIsSentAndTheScreenReturnsOk() {
        signedIn.storeEntity("entity-coffee")
        // cachedImage is put as an explicit null String, so the extra is present but carries no
        // image.
        val intent = Intent(ApplicationProvider.getApplicationContext(), RateEntityActivity::class.java)
            .putExtra("entityUuid", "entity-coffee").putExtra("cachedImage", null as String?)
        ActivityScenario.launchActivityForResult<RateEntityActivity>(intent).use { scenario ->
            lateinit var list: HorizontalScalableList
            lateinit var activity: Activity
            scenario.onActivity { activity = it; list = it.findViewById<View>(ViewIds.ratingView).let(::findList) }
            // Coordinates are valid only after layout, so this waits for five items whose first
            // item has a non-zero width.
            running.waitFor("the rating icons") { list.getItemViews().size == 5 && list.getItemViews()[0].width > 0 }
            scenario.onActivity {
                assertEquals("Morning Roast Coffee", it.findViewById<TextView>(ViewIds.titleText).text)
                assertEquals("Brand", it.findViewById<TextView>(ViewIds.subtitleText).text)
                // The fourth icon of the attitude scale is "Like" (id 2).
                tap(list, list.getItemViews()[3])
            }
            // The rating is sent in the background, so the test polls the stub's recorded ratings
            // for this entity.
            running.waitFor("the rating sent") { signedIn.backendRatings()["entity-coffee"] != null }
            // The id is read as a Number and converted, so the check holds whatever numeric type
            // the stub map stores.
            assertEquals(2, (signedIn.backendRatings()["entity-coffee"]!!["id"] as Number).toInt())
            running.waitFor("the screen to finish") { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // Opened again, the entity shows the user's rating.
        ActivityScenario.launch<RateEntityActivity>(intent).use { scenario ->
            lateinit var hint: TextSwitcher
            scenario.onActivity { hint = it.findViewById(ViewIds.switcher) }
            // A TextSwitcher's currentView is the TextView on display.
            running.waitFor("the rating's hint") { (hint.currentView as TextView).text == "Like" }
        }
    }

    @Test
    fun aTapBetweenTheIconsAfterAFingerLeftTheScaleSendsNoRating() {
        signedIn.storeEntity("entity-coffee")
        val intent = Intent(ApplicationProvider.getApplicationContext(), RateEntityActivity::class.java)
            .putExtra("entityUuid", "entity-coffee").putExtra("cachedImage", null as String?)
        ActivityScenario.launch<RateEntityActivity>(intent).use { scenario ->
            lateinit var list: HorizontalScalableList
            lateinit var activity: Activity
            scenario.onActivity { activity = it; list = it.findViewById<View>(ViewIds.ratingView).let(::findList) }
            running.waitFor("the rating icons") { list.getItemViews().size == 5 && list.getItemViews()[0].width > 0 }
            scenario.onActivity {
                val icons = list.getItemViews()
                // A finger slides along the first icon, then off the scale, and lifts there.
                val x = icons[0].x + icons[0].width / 2f
                val y = icons[0].y + icons[0].height / 2f
                val time = SystemClock.uptimeMillis()
                // All four events share one downTime. Down and a move land on the first icon's
                // centre, then a move and the up two icon heights lower, off the scale. Events are
                // 50 ms apart, and x shifts by i pixels each time.
                listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y, MotionEvent.ACTION_MOVE to y + icons[0].height * 2,
                    MotionEvent.ACTION_UP to y + icons[0].height * 2).forEachIndexed { i, (action, at) ->
                    list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * i, action, x + i, at, 0))
                }
                // Then a tap on the scale between the second and the third icon.
                val gap = (icons[1].x + icons[1].width + icons[2].x) / 2f
                // A new gesture half a second later, with its own downTime, so it is not read as
                // part of the slide.
                list.dispatchTouchEvent(MotionEvent.obtain(time + 500, time + 500, MotionEvent.ACTION_DOWN, gap, y, 0))
                list.dispatchTouchEvent(MotionEvent.obtain(time + 500, time + 550, MotionEvent.ACTION_UP, gap, y, 0))
            }
            // A real second passes so that any rating the activity sent would reach the stub
            // before the test checks there is none.
            val end = System.currentTimeMillis() + 1_000
            running.waitFor("a second") { System.currentTimeMillis() > end }
            assertEquals(null, signedIn.backendRatings()["entity-coffee"])
            assertEquals(false, activity.isFinishing)
        }
    }
}

/** The scrolling list of a rating scale (RatingView), shared by the tests that rate on one. */
internal fun findList(view: View): HorizontalScalableList =
    (view as android.view.ViewGroup).let { group -> (0 until group.childCount).map(group::getChildAt).first { it is HorizontalScalableList } } as HorizontalScalableList

/** A tap on an icon of a rating scale's list, as a finger gives it. */
internal fun tap(list: View, icon: View) {
    // The tap lands on the icon's centre, computed from its x and y, which are relative to its
    // parent view.
    val x = icon.x + icon.width / 2f
    val y = icon.y + icon.height / 2f
    val time = SystemClock.uptimeMillis()
    // Down and up come 50 ms apart at one point with one downTime, a short press and not a drag.
    list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}

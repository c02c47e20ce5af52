/*
 * Drives the entity page of OpinionsActivity under Robolectric for a signed-in user on the stub
 * backend. Each test stores an entity and launches the activity. It then navigates the
 * NavHostFragment's controller straight to the entity page and waits, through running.waitFor, on
 * shown text, dialogs, button state and the backend's data and recorded requests. Views are read
 * or changed inside scenario.onActivity. The companion's helpers (navHost, current, views,
 * hasText, tap, tapIn) are also called by OpinionDetailsScreenTest and OpinionSearchTest, so
 * changing them changes those tests.
 */
package com.dalnolix.opinion

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView
import com.dalnolix.opinion.details.presentation.add.InputView
import com.dalnolix.opinion.details.presentation.EntityPageFragment
import com.dalnolix.opinion.main.OpinionsMainDirections
import com.dalnolix.opinion.main.OpinionsMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The entity page (EntityPageFragment in OpinionsActivity's graph, opened as a hub card or the
 * opinion search opens it) for a signed-in user on the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class EntityPageTest {
    /**
     * One app instance per test; its backend is what the assertions read for opinions and POST
     * requests.
     */
    private val running = RunningApp()
    /**
     * Built on running, so entities it stores and ratings it reports come from that same app's
     * backend.
     */
    private val signedIn = SignedIn(running)

    /**
     * Closes signedIn after each test; running is not closed here.
     */
    @After
    fun stop() = signedIn.close()

    @Test
    fun myOpinionIsRefusedBeforeRatingAndWhenTooShortThenAddedAndShown() {
        // Stored before launch so the entity page has the entity to load when it is opened by uuid
        // below.
        signedIn.storeEntity("entity-coffee")
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            scenario.onActivity { activity ->
                root = activity.window.decorView
                // Opens the entity page directly by uuid, with null as the second argument, rather
                // than through a hub card or search result.
                navHost(activity).navController.navigate(OpinionsMainDirections.actionToEntityPage("entity-coffee", null))
            }
            // The entity with the opinions the backend holds on it.
            running.waitFor("the entity and its opinions") {
                // Two separate hasText calls, so each text may appear anywhere among the shown
                // TextViews, in either order.
                hasText(root, "Morning Roast Coffee") && hasText(root, "Strong and smooth, my usual morning cup.")
            }
            lateinit var input: InputView
            // The InputView is looked up on the main thread; its binding is then read from the
            // test thread for the add button and the text field.
            scenario.onActivity { input = it.findViewById(ViewIds.inputView) }
            // The add view may be a group, so views flattens it; single() fails the test unless it
            // holds exactly one Button.
            val add = views(input.binding.add).filterIsInstance<Button>().single()

            // Not rated yet: the opinion is refused with the rating-required dialog.
            scenario.onActivity { input.binding.input.requestFocus(); input.binding.input.setText("Rich and never bitter.") }
            // Typing enables the add button even before any rating, which lets the tap reach the
            // rating-required check.
            running.waitFor("the add button") { add.isEnabled }
            tap(add)
            // getLatestDialog is the most recently shown dialog; the wait ends once it is an
            // AlertDialog.
            running.waitFor("the rating-required dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
            assertTrue(hasText(ShadowDialog.getLatestDialog().window!!.decorView, "Rate Morning Roast Coffee before adding your opinion."))
            // Dismissed so it no longer covers the page for the rating taps that follow.
            ShadowDialog.getLatestDialog().dismiss()

            // Rated, an empty opinion is too short: the add button stays off.
            val scale = views(root).filterIsInstance<RatingView>().single().let { views(it) }.filterIsInstance<HorizontalScalableList>().single()
            // The width check ensures the icons are laid out, because tapIn aims at an icon's x
            // plus half its width; with width 0 the tap would land on the icon's left edge.
            running.waitFor("the rating icons") { scale.getItemViews().size == 5 && scale.getItemViews()[0].width > 0 }
            // Index 3 is the fourth of the five icons.
            tapIn(scale, scale.getItemViews()[3])
            // The rating counts as sent once the backend's ratings map has an entry under the
            // entity's uuid.
            running.waitFor("the rating sent") { signedIn.backendRatings()["entity-coffee"] != null }
            scenario.onActivity { input.binding.input.setText("") }
            // An empty text after rating must switch the add button off.
            running.waitFor("the add button off") { !add.isEnabled }
            // This tap on the disabled button must not send anything; the single POST counted
            // below checks that.
            tap(add)

            // Same text as the refused first attempt, now that the entity is rated.
            scenario.onActivity { input.binding.input.setText("Rich and never bitter.") }
            running.waitFor("the add button") { add.isEnabled }
            tap(add)
            // With DOT_MATCHES_ALL the pattern spans the newline-joined texts, so it needs the
            // "Your opinion" label to come before the opinion's text in view order.
            running.waitFor("my opinion shown first") { hasText(root, "Your opinion.*Rich and never bitter.") }
            assertTrue(hasText(root, "Your opinion was added."))
            // Only the signed-in user's opinions on the backend, which must be exactly the one
            // added.
            assertEquals(listOf("Rich and never bitter."), OpinionsArea_opinions().filter { it["user"] == SignedIn.USER }.map { it["content"] })
            // Three taps were made, yet only one POST may reach the text endpoint: the refused,
            // unrated tap and the disabled tap send none.
            assertEquals(1, running.backend.requests().count { it.method == "POST" && it.path.endsWith("entities/entity-coffee/text/") })
            // The input is hidden once my opinion is added.
            assertFalse(input.isShown)
        }
    }

    @Test
    fun anEntityWithoutOpinionsSaysSoAndATypedOpinionIsOnlyLeftAfterConfirming() {
        // This entity has no opinions on the backend, which the empty-state text checks.
        signedIn.storeEntity("entity-4day")
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            lateinit var activity: OpinionsActivity
            scenario.onActivity {
                activity = it
                root = it.window.decorView
                // Keeps the activity in a variable so the last wait can reach the nav host outside
                // onActivity.
                navHost(it).navController.navigate(OpinionsMainDirections.actionToEntityPage("entity-4day", null))
            }
            // The pattern needs the entity name before the empty-state message in view order.
            running.waitFor("the empty state") { hasText(root, "A four-day working week.*No opinions yet. Be the first to share yours.") }
            scenario.onActivity {
                val input = it.findViewById<InputView>(ViewIds.inputView).binding.input
                input.requestFocus()
                input.setText("Better rested, better work.")
                // Text is typed and back is pressed in one main-thread block, so back always meets
                // an unsent opinion.
                it.onBackPressedDispatcher.onBackPressed()
            }
            // Waits on isShowing, since getLatestDialog may be null before any dialog has
            // appeared.
            running.waitFor("the unsaved-opinion dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            // After the negative button the entity page is still the primary navigation fragment.
            scenario.onActivity { assertTrue(navHost(it).childFragmentManager.primaryNavigationFragment is EntityPageFragment) }
            // A second back press must ask again, because the typed text is still there.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            running.waitFor("the dialog again") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The positive button leaves the page and the hub becomes the primary navigation
            // fragment.
            running.waitFor("the hub") { navHost(activity).childFragmentManager.primaryNavigationFragment is OpinionsMainFragment }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun anOpinionTheBackendRefusesShowsTheErrorAndKeepsTheText() {
        // Same entity as the first test, whose opinion text the page loads first.
        signedIn.storeEntity("entity-coffee")
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            scenario.onActivity {
                root = it.window.decorView
                navHost(it).navController.navigate(OpinionsMainDirections.actionToEntityPage("entity-coffee", null))
            }
            running.waitFor("the entity") { hasText(root, "Morning Roast Coffee") }
            // Finds the rating scale as the only HorizontalScalableList inside the only
            // RatingView.
            val scale = views(root).filterIsInstance<RatingView>().single().let { views(it) }.filterIsInstance<HorizontalScalableList>().single()
            running.waitFor("the rating icons") { scale.getItemViews().size == 5 && scale.getItemViews()[0].width > 0 }
            tapIn(scale, scale.getItemViews()[3])
            // The rating must reach the backend before it is removed again below; otherwise the
            // removal could precede it.
            running.waitFor("the rating sent") { signedIn.backendRatings()["entity-coffee"] != null }
            // The backend has lost the rating (another device reset it): the opinion is refused.
            (signedIn.backendRatings() as MutableMap<String, Any>).remove("entity-coffee")
            // The page still counts the entity as rated, so the opinion is sent and the backend
            // refuses it.
            lateinit var input: InputView
            scenario.onActivity {
                input = it.findViewById(ViewIds.inputView)
                input.binding.input.requestFocus()
                input.binding.input.setText("Rich and never bitter.")
            }
            val add = views(input.binding.add).filterIsInstance<Button>().single()
            running.waitFor("the add button") { add.isEnabled }
            tap(add)
            // The error is a shown text on the page, not a dialog.
            running.waitFor("the error") { hasText(root, "Your opinion could not be sent. Try again.") }
            // The button comes back on after the failure, so the text can be sent again.
            running.waitFor("the add button again") { add.isEnabled }
            // The typed text is kept after the refusal.
            assertEquals("Rich and never bitter.", input.binding.input.text.toString())
            // hasText joins with "\n", so this pattern only matches a text ending in exactly "Your
            // opinion" followed by a next text; an error such as "Your opinion could not be sent"
            // does not match it.
            assertFalse(hasText(root, "Your opinion\n"))
        }
    }

    /**
     * Reads the backend's stored opinions as a list of maps; the cast is unchecked, so a different
     * shape fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST", "FunctionName")
    private fun OpinionsArea_opinions() = running.backend.dataObject("opinions")["opinions"] as List<Map<String, Any?>>

    companion object {
        // single() fails the test if the activity holds no NavHostFragment or more than one.
        fun navHost(activity: OpinionsActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

        /** The graph's destination shown. */
        fun current(scenario: ActivityScenario<OpinionsActivity>): Fragment? {
            // onActivity runs the block on the main thread and returns after it, so found is set
            // before the return.
            var found: Fragment? = null
            scenario.onActivity { found = navHost(it).childFragmentManager.primaryNavigationFragment }
            return found
        }

        // Depth-first, each parent before its children; a group holding A (which holds B) and then
        // C gives [group, A, B, C].
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** Whether the shown texts, in order and joined, match the pattern. */
        fun hasText(root: View, pattern: String) = Regex(pattern, RegexOption.DOT_MATCHES_ALL)
            .containsMatchIn(views(root).filter { it.isShown }.filterIsInstance<TextView>().joinToString("\n") { it.text })

        // With no child, tapIn aims at the view's own middle.
        fun tap(view: View) = tapIn(view, null)

        /** A finger down and up on the view, at the middle of its child when one is given. */
        fun tapIn(view: View, child: View?) {
            // Both events share this down time, and the up event is stamped 50 ms later, making
            // one short tap.
            val time = SystemClock.uptimeMillis()
            // child.x and child.y are offsets within the child's parent, so the point hits the
            // child only when that parent is view; a child at x 100 with width 40 is tapped at x
            // 120.
            val x = child?.let { it.x + it.width / 2f } ?: (view.width / 2f)
            val y = child?.let { it.y + it.height / 2f } ?: (view.height / 2f)
            // Events go straight to dispatchTouchEvent, bypassing performClick, so the view's own
            // touch handling decides the result.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
    }
}

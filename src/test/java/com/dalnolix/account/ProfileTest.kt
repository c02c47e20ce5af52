package com.dalnolix.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.account.presentation.profile.ProfileActivity
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity

/** My profile for a signed-in user: the ratings and attitudes of the timeline, paged by the stub two at a time. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val running = RunningApp()
    private val signedIn = SignedIn(running)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    @Config(shadows = [UpNavigation::class])
    fun myRatingsAndAttitudesArePagedInAndARatingOpensToBeRatedAgain() {
        rate("entity-coffee", 2, 300L)
        rate("entity-tea", 0, 200L)
        rate("entity-4day", -2, 100L)
        ActivityScenario.launch<ProfileActivity>(ProfileActivity.createIntent(running.app)).use { scenario ->
            lateinit var screen: View
            scenario.onActivity { screen = it.window.decorView }
            // On each tab the second page brings the last item. The rows fit the screen, so no scroll can ask for
            // the empty page that ends the timeline: the list asks for it only if a layout after the page is
            // stored changes its visible rows while no sync runs, which depends on thread timing.
            running.waitFor("every rated entity") { texts(screen).containsAll(NAMES) }
            assertEquals(listOf(null, "200"), pages(RATINGS).distinct().take(2))

            screen.findViewById<TabLayout>(com.dalnolix.ViewIds.tabs).getTabAt(1)!!.select()
            running.waitFor("every attitude") { texts(screen).containsAll(STATEMENTS) }
            assertEquals(listOf(null, "1765640000"), pages(ATTITUDES).distinct().take(2))

            (find(screen, "Green Leaf Tea")!!.parent as View).performClick()
            running.assertStarted(RateEntityActivity::class.java)
            assertEquals("entity-tea", running.nextStarted.getStringExtra("entityUuid"))
            // The toolbar's up arrow goes up to the account hub, which closes the profile.
            scenario.onActivity { profile ->
                val toolbar = profile.findViewById<Toolbar>(com.dalnolix.ViewIds.toolbar)
                (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
                assertEquals(AccountActivity::class.java.name, UpNavigation.upTo?.component?.className)
                assertTrue(profile.isFinishing)
            }
        }
    }

    @Test
    fun bothTabsShowTheirPlaceholdersWhileTheFirstPagesLoad() {
        rate("entity-coffee", 2, 300L)
        // The first pages are held until the placeholders are seen (a minute at most: a held request holds the
        // stub, which waitFor's failure asks for its requests), then served as the stub serves them.
        val release = CountDownLatch(1)
        backend.on(RATINGS) { release.await(1, TimeUnit.MINUTES); null }
        backend.on(ATTITUDES) { release.await(1, TimeUnit.MINUTES); null }
        try {
            ActivityScenario.launch<ProfileActivity>(ProfileActivity.createIntent(running.app)).use { scenario ->
                lateinit var screen: View
                scenario.onActivity { screen = it.window.decorView }
                // 8 attitude rows and 100 rating cells.
                running.waitFor("the placeholders") { itemCounts(screen).sorted() == listOf(8, 100) }
                release.countDown()
                running.waitFor("the rated entity") { texts(screen).contains("Morning Roast Coffee") }
            }
        } finally {
            release.countDown()
        }
    }

    /**
     * The "after" of each page of the timeline the app asked for. A page may be asked for twice: the
     * syncer lets the next sync start while a page is being stored, before its cursor moves on.
     */
    private fun pages(route: String) = backend.requests().filter { it.route == route }.map { it.query["after"] }

    @Suppress("UNCHECKED_CAST")
    private fun rate(entity: String, id: Int, timestamp: Long) {
        val ratings = (backend.dataObject("feed")["ratings"] as MutableMap<String, Any>)
            .getOrPut("panelist@example.com") { mutableMapOf<String, Any>() } as MutableMap<String, Any>
        ratings[entity] = mutableMapOf("id" to id, "uuid" to entity, "value" to id, "timestamp" to timestamp)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun itemCounts(view: View): List<Int> = when (view) {
        is RecyclerView -> listOf(view.adapter?.itemCount ?: 0)
        is ViewGroup -> (0 until view.childCount).flatMap { itemCounts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The system's part of up navigation, which Robolectric leaves out: it finishes the activity asked from. */
    @Implements(Activity::class)
    class UpNavigation : ShadowActivity() {
        @RealObject
        private lateinit var activity: Activity

        @Implementation
        protected fun navigateUpTo(upIntent: Intent): Boolean {
            upTo = upIntent
            activity.finish()
            return true
        }

        companion object {
            var upTo: Intent? = null
        }
    }

    private companion object {
        const val RATINGS = "GET pubapis/{api_version}/{region}/users/profile/timeline/ratings/"
        const val ATTITUDES = "GET pubapis/{api_version}/{region}/users/profile/timeline/attitudes/"
        val NAMES = listOf("Morning Roast Coffee", "Green Leaf Tea", "A four-day working week")
        val STATEMENTS = listOf("I like trying new brands", "Price matters more than the brand", "I read the label before I buy")
    }
}

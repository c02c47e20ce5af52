/*
 * Drives the opinions hub under Robolectric against the stub backend. The test seeds one opinion
 * by the signed-in user and stores two entities. It then opens and leaves each entity page through
 * the nav controller, checks that each tab shows one card, and taps the first tab's card to reach
 * its entity page. The private helpers find the OpinionsFragment tabs nested in the nav host's
 * child fragments. They count only RecyclerView children whose holder is an opinion card, so
 * placeholder rows are left out.
 */
package com.dalnolix.opinion

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.feed.SignedIn
import com.dalnolix.opinion.EntityPageTest.Companion.current
import com.dalnolix.opinion.EntityPageTest.Companion.hasText
import com.dalnolix.opinion.EntityPageTest.Companion.navHost
import com.dalnolix.opinion.details.presentation.EntityPageFragment
import com.dalnolix.opinion.list.OpinionsFragment
import com.dalnolix.opinion.main.OpinionsMainDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The opinions hub (OpinionsActivity's start, OpinionsMainFragment with its two OpinionsFragment
 * tabs) for a signed-in user on the stub backend: the entities the user viewed, with the opinion
 * the backend holds of theirs in the first tab and without one in the second; a card opens its
 * entity page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OpinionsHubTest {
    /**
     * The running app and its stub backend. SignedIn is built on it, so this field must come
     * first.
     */
    private val running = RunningApp()
    private val signedIn = SignedIn(running)

    /**
     * Closes the SignedIn session after each test, whatever the test's outcome.
     */
    @After
    fun stop() = signedIn.close()

    /**
     * The backend's opinions list is untyped, hence the unchecked cast. The added map is an
     * opinion by SignedIn.USER on entity-tea, so tea has the user's opinion and coffee has none.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theTabsListTheViewedEntitiesWithAndWithoutMyOpinionAndACardOpensItsEntity() {
        (running.backend.dataObject("opinions")["opinions"] as MutableList<Any>).add(mutableMapOf("uuid" to "opinion-mine",
            "entity" to "entity-tea", "user" to SignedIn.USER, "content" to "Fresh and light.", "timestamp" to 1765700000,
            "responses" to mutableMapOf<String, Any>(), "reports" to mutableListOf<Any>()))
        // Both entities are stored before the activity starts. Tea is then expected in the first
        // tab and coffee in the second.
        signedIn.storeEntity("entity-tea")
        signedIn.storeEntity("entity-coffee")
        // use closes the scenario at the end, even when an assertion fails.
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            // The decor view is captured once, so each text check searches the whole window.
            scenario.onActivity { root = it.window.decorView }
            // Both tab titles must show before any navigation, so the hub has finished setting up.
            running.waitFor("the hub's tabs") { hasText(root, "My opinions") && hasText(root, "No opinions yet") }
            for ((entity, name) in listOf("entity-tea" to "Green Leaf Tea", "entity-coffee" to "Morning Roast Coffee")) {
                scenario.onActivity { navHost(it).navController.navigate(OpinionsMainDirections.actionToEntityPage(entity, null)) }
                // The second pattern is a regex alternative: either opinion text on the page is
                // enough.
                running.waitFor("$name's page") { hasText(root, name) && hasText(root, "Strong and smooth|Fresh and light") }
                // Back returns to the hub before the next entity is opened.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            }
            // Type 0 is the tab with the user's opinion and type 1 the tab without. Each must show
            // exactly one opinion card.
            running.waitFor("a card in each tab") { cards(scenario, 0).size == 1 && cards(scenario, 1).size == 1 }

            // The click goes to the card's first child, not to the row itself.
            scenario.onActivity { (cards(scenario, 0).single().getChildAt(0)).performClick() }
            running.waitFor("the entity page") { current(scenario) is EntityPageFragment }
            // The regex needs the name, the "Your opinion" label and the seeded text, in that
            // order.
            running.waitFor("Green Leaf Tea with my opinion") { hasText(root, "Green Leaf Tea.*Your opinion.*Fresh and light.") }
            // The entityUuid argument confirms the card opened tea, the entity with the seeded
            // opinion.
            scenario.onActivity { assertEquals("entity-tea", current(scenario)!!.requireArguments().getString("entityUuid")) }
        }
    }

    /**
     * Reads the nav host's child fragments on the main thread through onActivity and hands them
     * back to the test thread.
     */
    private fun fragments(scenario: ActivityScenario<OpinionsActivity>): List<androidx.fragment.app.Fragment> {
        var found = emptyList<androidx.fragment.app.Fragment>()
        scenario.onActivity { found = navHost(it).childFragmentManager.fragments }
        return found
    }

    /**
     * Searches one level below the nav host's fragments for the OpinionsFragment whose type
     * argument matches. Returns null while that tab is not created yet.
     */
    private fun tab(scenario: ActivityScenario<OpinionsActivity>, type: Int) = fragments(scenario)
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<OpinionsFragment>().firstOrNull { it.requireArguments().getInt("type") == type }

    /** The cards of a tab's opinions (not its placeholders). */
    private fun cards(scenario: ActivityScenario<OpinionsActivity>, type: Int): List<ViewGroup> {
        val tab = tab(scenario, type)
        // With no tab or no view yet, the list is empty, so waitFor keeps polling instead of
        // failing.
        val list = tab?.view?.findViewById<RecyclerView>(ViewIds.recyclerView) ?: return emptyList()
        // Only children currently attached to the RecyclerView are counted.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .filter { list.getChildViewHolder(it) is com.dalnolix.opinion.list.OpinionsAdapter.OpinionViewHolder }
    }
}

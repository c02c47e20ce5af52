/*
 * Tests the opinion search opened from the opinions hub's toolbar item. Results are read as rows
 * through SearchScreen, and terms are typed into the Compose text field through the empty compose
 * rule passed to RunningApp. openSearch waits for the menu item, clicks it, and returns only once
 * the current destination is SearchFragment. Each test then types a term, waits for a known row,
 * and compares the whole row list, header included.
 */
package com.dalnolix.opinion

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.feed.SignedIn
import com.dalnolix.opinion.EntityPageTest.Companion.current
import com.dalnolix.opinion.EntityPageTest.Companion.hasText
import com.dalnolix.opinion.EntityPageTest.Companion.navHost
import com.dalnolix.opinion.details.presentation.EntityPageFragment
import com.dalnolix.opinion.main.OpinionsMainDirections
import com.dalnolix.search.SearchFragment
import com.dalnolix.search.SearchScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The opinion search (SearchFragment mode 1 of the opinions graph) opened by the opinions hub's
 * toolbar menu in OpinionsActivity, for a signed-in user on the stub backend: a term finds the
 * backend's entities, a result opens its entity page, the entities viewed there are recently viewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OpinionSearchTest {
    /**
     * An empty compose rule, since the activity is launched by ActivityScenario rather than by the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The compose rule is passed to the app so it can follow the Compose search screen.
     */
    private val running = RunningApp(compose)
    private val signedIn = SignedIn(running)

    @After
    fun stop() = signedIn.close()

    /** The hub's toolbar item tapped: the opinion search, and what it shows. */
    private fun openSearch(scenario: ActivityScenario<OpinionsActivity>): SearchScreen {
        // The activity is captured so the wait below can look up the menu item outside onActivity.
        lateinit var activity: OpinionsActivity
        scenario.onActivity { activity = it }
        running.waitFor("the hub's menu") { activity.findViewById<View>(ViewIds.opinionsMainMenuItem) != null }
        scenario.onActivity { it.findViewById<View>(ViewIds.opinionsMainMenuItem).performClick() }
        // Waits until the graph shows SearchFragment before SearchScreen reads it.
        running.waitFor("the opinion search") { current(scenario) is SearchFragment }
        return SearchScreen(activity)
    }

    @Test
    fun theHubsMenuSearchFindsEntitiesByTermWithTheUsersRatingFromTheBackend() {
        // Seeds a rating with id 2 for entity-coffee in the backend's feed ratings, creating the
        // user's map if missing, before the activity launches.
        @Suppress("UNCHECKED_CAST")
        ((running.backend.dataObject("feed")["ratings"] as MutableMap<String, Any>)
            .getOrPut("panelist@example.com") { mutableMapOf<String, Any>() } as MutableMap<String, Any>)["entity-coffee"] =
            mapOf("id" to 2, "uuid" to "entity-coffee", "value" to 2, "timestamp" to 1765756800)
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            val screen = openSearch(scenario)
            // The term "e" matches all three entities.
            compose.onNode(hasSetTextAction()).performTextInput("e")
            running.waitFor("the results") { screen.rows().any { "Green Leaf Tea" in it } }
            // The first row is the "Opinions" header, and each entity row ends with its kind.
            assertEquals(listOf("Opinions", "Morning Roast Coffee Brand", "Green Leaf Tea Brand", "A four-day working week Issue"), screen.rows())
            // The first value of the opinions stored in the local database for the signed-in user.
            val stored = runBlocking { signedIn.database.opinionDao().findOpinion(SignedIn.USER).first() }
            // The seeded backend rating was saved with its id 2.
            assertEquals(2, stored.first { it.entity.uuid == "entity-coffee" }.opinion.userRating!!.id)
            // The tea entity has no rating on the backend, so none is stored.
            assertEquals(null, stored.first { it.entity.uuid == "entity-tea" }.opinion.userRating)
        }
    }

    @Test
    fun aResultOpensTheEntityPageOfThatEntity() {
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            val screen = openSearch(scenario)
            compose.onNode(hasSetTextAction()).performTextInput("coffee")
            running.waitFor("the results") { screen.rows().any { "Morning Roast Coffee" in it } }
            // The row is clicked on the main thread.
            scenario.onActivity { screen.row("Morning Roast Coffee").performClick() }
            running.waitFor("the entity page") { current(scenario) is EntityPageFragment }
            // The entity page gets the clicked entity's uuid as its entityUuid argument.
            scenario.onActivity { assertEquals("entity-coffee", current(scenario)!!.requireArguments().getString("entityUuid")) }
            lateinit var root: View
            scenario.onActivity { root = it.window.decorView }
            // Checks the page loaded the entity and then one of its opinions, in that order.
            running.waitFor("Morning Roast Coffee's page") { hasText(root, "Morning Roast Coffee.*Strong and smooth") }
            // Back on the search, a new term shows its own results.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            running.waitFor("the opinion search") { current(scenario) is SearchFragment }
            // A second term typed after coming back to the search.
            compose.onNode(hasSetTextAction()).performTextInput("tea")
            running.waitFor("the new results") { screen.rows().any { "Green Leaf Tea" in it } }
            // Only the header and the tea entity remain for this term.
            assertEquals(listOf("Opinions", "Green Leaf Tea Brand"), screen.rows())
        }
    }

    @Test
    fun theEntitiesViewedOnTheirPagesAreRecentlyViewedLastFirst() {
        // Both entities are stored before launch so their pages can load.
        signedIn.storeEntity("entity-tea")
        signedIn.storeEntity("entity-coffee")
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            scenario.onActivity { root = it.window.decorView }
            // Tea is viewed first, then coffee.
            for ((entity, name) in listOf("entity-tea" to "Green Leaf Tea", "entity-coffee" to "Morning Roast Coffee")) {
                scenario.onActivity { navHost(it).navController.navigate(OpinionsMainDirections.actionToEntityPage(entity, null)) }
                running.waitFor("$name's page") { hasText(root, name) }
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                // Back leaves each page before the next one is opened.
                running.waitFor("the hub") { current(scenario) !is EntityPageFragment }
            }
            val screen = openSearch(scenario)
            // With no term typed, three rows are shown: the header and the two viewed entities.
            running.waitFor("recently viewed") { screen.rows().size == 3 }
            // The last entity viewed comes first.
            assertEquals(listOf("Recently viewed", "Morning Roast Coffee Brand", "Green Leaf Tea Brand"), screen.rows())
        }
    }
}

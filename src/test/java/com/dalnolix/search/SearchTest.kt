/*
 * Tests two search screens under Robolectric for a signed-in user on the stub backend: the rating
 * search and the list-builder search. Each test types into the Compose text field and reads the
 * View-based results through SearchScreen. The rating tests check the rows found for a term, that
 * tapping a row starts RateEntityActivity with the entity's uuid, and the no-results and error
 * pages. The list-builder tests go through searchAndTap, which types a term and taps rows in
 * order. After each tap it waits until the answer stored in Room for the question holds exactly
 * the expected names.
 */
package com.dalnolix.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.feed.SignedIn
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchActivity
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * SearchFragment's rating search (RatingSearchActivity, mode 2) and list-builder search
 * (ListBuilderSearchActivity, mode 3) for a signed-in user on the stub backend, started with the
 * Intents the rating and list-builder cards build. A list-builder selection is kept for its card in
 * Room. The opinion search (mode 1): opinion/OpinionSearchTest.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    /**
     * SignedIn holds the signed-in setup and the database; it is closed after each test.
     */
    private val signedIn = SignedIn(running)

    @After
    fun stop() = signedIn.close()

    private fun launch() = ActivityScenario.launch<RatingSearchActivity>(
        RatingSearchActivity.newIntent(running.app, "brands", "brand-ratings", arrayListOf()))

    @Test
    fun ratingSearchFindsTheQuestionsEntitiesByTermAndAResultOpensRateEntity() {
        launch().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("tea")
            lateinit var screen: SearchScreen
            scenario.onActivity { screen = SearchScreen(it) }
            running.waitFor("the results") { screen.rows().any { "Green Leaf Tea" in it } }
            // The first row is a Results header, followed by the only matching entity.
            assertEquals(listOf("Results", "Green Leaf Tea"), screen.rows())
            scenario.onActivity { screen.row("Green Leaf Tea").performClick() }
            running.assertStarted(RateEntityActivity::class.java)
            assertEquals("entity-tea", running.nextStarted.getStringExtra("entityUuid"))
        }
    }

    @Test
    fun ratingSearchShowsNoResultsForAnUnknownTermAndTheErrorPlaceholderWhenTheSearchFails() {
        launch().use { scenario ->
            lateinit var screen: SearchScreen
            scenario.onActivity { screen = SearchScreen(it) }
            compose.onNode(hasSetTextAction()).performTextInput("zzz")
            // Page 2 is the no-results page of SearchScreen's flipper.
            running.waitFor("no results") { screen.page() == 2 }
            running.backend.stop()
            // performTextInput adds to the existing zzz, so the query changes and a new search
            // runs, this time against a stopped backend, which leads to page 3.
            compose.onNode(hasSetTextAction()).performTextInput("q")
            running.waitFor("the error placeholder") { screen.page() == 3 }
        }
    }

    private fun selection(question: String) = runBlocking {
        // Reads the first emission of the stored answer and returns its selected item names, or an
        // empty set when the question has no answer yet.
        signedIn.database.listBuilderAnswerDao().get(question).first().firstOrNull()?.selectedItemSet?.map { it.name }?.toSet() ?: emptySet()
    }

    private fun searchAndTap(question: String, type: String, itemsType: String, term: String, vararg taps: Pair<String, Set<String>>) {
        ActivityScenario.launch<ListBuilderSearchActivity>(
            ListBuilderSearchActivity.createIntent(running.app, "brands", question, type, itemsType)).use { scenario ->
            lateinit var screen: SearchScreen
            scenario.onActivity { screen = SearchScreen(it) }
            compose.onNode(hasSetTextAction()).performTextInput(term)
            // Waits only for the first row to be tapped, on the assumption that the other rows
            // came in with the same results.
            running.waitFor("the results") { screen.rows().any { taps[0].first in it } }
            for ((row, selected) in taps) {
                scenario.onActivity { screen.row(row).performClick() }
                // Set equality makes an unselect visible: a second tap on Bold must leave only
                // Bitter.
                running.waitFor("$row tapped, the selection $selected") { selection(question) == selected }
            }
        }
    }

    @Test
    fun listBuilderSearchSelectsADescriptorOnATapAndUnselectsItOnASecond() {
        // A multi list builder toggles each tap, so the selections grow to Bold and Bitter, then
        // shrink back to Bitter.
        searchAndTap("brand-words", "multi-list-builder", "descriptors", "b",
            "Bold" to setOf("Bold"), "Bitter" to setOf("Bold", "Bitter"), "Bold" to setOf("Bitter"))
    }

    @Test
    fun listBuilderSearchOfASingleListBuilderKeepsOnlyTheLastSelectedEntity() {
        // A single list builder replaces the selection, so tapping Green Leaf Tea leaves only that
        // one.
        searchAndTap("brand-list", "list-builder", "entities_text", "e",
            "Morning Roast Coffee" to setOf("Morning Roast Coffee"), "Green Leaf Tea" to setOf("Green Leaf Tea"))
    }
}

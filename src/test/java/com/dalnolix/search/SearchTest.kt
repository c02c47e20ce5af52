package com.dalnolix.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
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
 * SearchFragment's three modes for a signed-in user on the stub backend: the rating search
 * (RatingSearchActivity, mode 2) and the list-builder search (ListBuilderSearchActivity, mode 3),
 * started with the Intents the rating and list-builder cards build, and the opinion search (mode
 * 1), which the opinions hub's toolbar opens: its host graph is the opinions area's, so the fragment
 * is put into a Hilt activity here. A list-builder selection is kept for its card in Room.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val signedIn = SignedIn(running)

    @After
    fun stop() {
        signedIn.database.close()
        running.backend.stop()
    }

    private fun launch() = ActivityScenario.launch<RatingSearchActivity>(
        RatingSearchActivity.newIntent(running.app, "brands", "brand-ratings", arrayListOf()))

    @Test
    fun ratingSearchFindsTheQuestionsEntitiesByTermAndAResultOpensRateEntity() {
        launch().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("tea")
            lateinit var screen: SearchScreen
            scenario.onActivity { screen = SearchScreen(it) }
            running.waitFor("the results") { screen.rows().any { "Green Leaf Tea" in it } }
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
            running.waitFor("no results") { screen.page() == 2 }
            running.backend.stop()
            compose.onNode(hasSetTextAction()).performTextInput("q")
            running.waitFor("the error placeholder") { screen.page() == 3 }
        }
    }

    private fun selection(question: String) = runBlocking {
        signedIn.database.listBuilderAnswerDao().get(question).first().firstOrNull()?.selectedItemSet?.map { it.name }?.toSet() ?: emptySet()
    }

    private fun searchAndTap(question: String, type: String, itemsType: String, term: String, vararg taps: Pair<String, Set<String>>) {
        ActivityScenario.launch<ListBuilderSearchActivity>(
            ListBuilderSearchActivity.createIntent(running.app, "brands", question, type, itemsType)).use { scenario ->
            lateinit var screen: SearchScreen
            scenario.onActivity { screen = SearchScreen(it) }
            compose.onNode(hasSetTextAction()).performTextInput(term)
            running.waitFor("the results") { screen.rows().any { taps[0].first in it } }
            for ((row, selected) in taps) {
                scenario.onActivity { screen.row(row).performClick() }
                running.waitFor("$row tapped, the selection $selected") { selection(question) == selected }
            }
        }
    }

    @Test
    fun listBuilderSearchSelectsADescriptorOnATapAndUnselectsItOnASecond() {
        searchAndTap("brand-words", "multi-list-builder", "descriptors", "b",
            "Bold" to setOf("Bold"), "Bitter" to setOf("Bold", "Bitter"), "Bold" to setOf("Bitter"))
    }

    @Test
    fun listBuilderSearchOfASingleListBuilderKeepsOnlyTheLastSelectedEntity() {
        searchAndTap("brand-list", "list-builder", "entities_text", "e",
            "Morning Roast Coffee" to setOf("Morning Roast Coffee"), "Green Leaf Tea" to setOf("Green Leaf Tea"))
    }

    @Test
    fun opinionSearchFindsEntitiesByTermWithTheUsersRatingFromTheBackend() {
        @Suppress("UNCHECKED_CAST")
        ((running.backend.dataObject("feed")["ratings"] as MutableMap<String, Any>)
            .getOrPut("panelist@example.com") { mutableMapOf<String, Any>() } as MutableMap<String, Any>)["entity-coffee"] =
            mapOf("id" to 2, "uuid" to "entity-coffee", "value" to 2, "timestamp" to 1765756800)
        ActivityScenario.launch<RatingSearchActivity>(
            RatingSearchActivity.newIntent(running.app, "brands", "brand-ratings", arrayListOf())).use { scenario ->
            lateinit var screen: SearchScreen
            scenario.onActivity {
                it.supportFragmentManager.beginTransaction().replace(ViewIds.CONTAINER, SearchFragment.newInstance(1)).commitNow()
                screen = SearchScreen(it)
            }
            compose.onNode(hasSetTextAction()).performTextInput("e")
            running.waitFor("the results") { screen.rows().any { "Green Leaf Tea" in it } }
            assertEquals(listOf("Opinions", "Morning Roast Coffee Brand", "Green Leaf Tea Brand", "A four-day working week Issue"), screen.rows())
            val stored = runBlocking { signedIn.database.opinionDao().findOpinion(SignedIn.USER).first() }
            assertEquals(2, stored.first { it.entity.uuid == "entity-coffee" }.opinion.userRating!!.id)
            assertEquals(null, stored.first { it.entity.uuid == "entity-tea" }.opinion.userRating)
        }
    }
}

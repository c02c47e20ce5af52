/*
 * Drives FeedActivity under Robolectric against the stub backend. Each test first chooses which
 * stub surveys are in the feed. Question cards are found by walking the view tree for a shown
 * SurveyQuestionView with the question text; options and grid items are then tapped. Results are
 * checked on screen and in the answers the stub recorded. waitFor advances the main looper clock
 * by 50 ms on each poll so card animations and delays run out, while settle lets a second of real
 * time pass for background work. The Compose search screens are driven through the empty compose
 * rule.
 */
package com.dalnolix.feed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.feed.presentation.answer.FeedActivity
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView
import com.dalnolix.feed.presentation.answer.rating.rate.RateEntityActivity
import com.dalnolix.feed.presentation.answer.rating.search.RatingSearchActivity
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.search.SearchScreen
import com.dalnolix.survey.question.listbuilder.presentation.search.ListBuilderSearchActivity
import com.dalnolix.survey.question.SurveyQuestionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The survey feed (FeedActivity) on the running app for a signed-in user, opened from home's feed
 * card: its question cards answered one by one, then the finish card closes the feed with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class FeedTest {
    /**
     * An empty compose rule launches no activity itself. It lets the tests query the Compose nodes
     * of the activities they launch, such as home's feed card and the search field.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = com.dalnolix.RunningApp(compose)
    private val signedIn = SignedIn(running)
    private val backend = running.backend

    /**
     * This runs in the constructor, before any test launches an activity. The stub's first
     * onboarding user then already holds a feed feature with an empty configuration.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()["features"] =
            mapOf("feed" to mapOf("configuration" to emptyMap<String, Any>()))
    }

    @After
    fun stop() = signedIn.close()

    @Test
    fun theFeedCardOpensTheFeedWhoseSelectCardsAreAnsweredUntilItFinishes() {
        // Only feed-habits stays in the feed. Home's card therefore shows that survey, and its
        // questions are the three answered below.
        feedSurveys("feed-habits")
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your daily habits")
            compose.onAllNodesWithText("Your daily habits")[0].performClick()
            // Home must start FeedActivity. The feed is then launched for a result from
            // running.nextStarted, the intent home built, so its extras match those a user would
            // get.
            running.assertStarted(FeedActivity::class.java)
        }
        ActivityScenario.launchActivityForResult<FeedActivity>(running.nextStarted).use { scenario ->
            lateinit var activity: Activity
            // The activity reference is kept so that views and isFinishing can be read later in
            // the test.
            scenario.onActivity { activity = it }
            // A single select: the chosen option tapped again is cleared and nothing can be submitted.
            val coffee = card(activity, "How many cups of coffee do you drink a day?")
            val submitCoffee = footer(coffee)
            option(coffee, "None").performClick()
            waitFor("the choice") { (option(coffee, "None") as Checkable).isChecked && submitCoffee.isEnabled }
            option(coffee, "None").performClick()
            waitFor("no choice") { !(option(coffee, "None") as Checkable).isChecked && !submitCoffee.isEnabled }
            option(coffee, "One or two").performClick()
            waitFor("the choice kept") { (option(coffee, "One or two") as Checkable).isChecked }
            // submit waits for the footer button to enable before clicking. The next card() call
            // then waits until that card is shown.
            submit(coffee)
            // A multi select: "Don't know" clears the other choices.
            val news = card(activity, "Where do you get your news?")
            option(news, "TV").performClick()
            option(news, "Websites and apps").performClick()
            waitFor("two choices") { (option(news, "Websites and apps") as Checkable).isChecked }
            option(news, "Don't know").performClick()
            waitFor("don't know alone") {
                (option(news, "Don't know") as Checkable).isChecked && !(option(news, "TV") as Checkable).isChecked
            }
            submit(news)
            // A rating card: an entity of its grid opens the entity's rating; submit answers it.
            val rating = card(activity, "How do you feel about these?")
            // tap clicks the nearest clickable view at or above the entity's name, as a finger on
            // the grid cell would.
            tap(rating, "Morning Roast Coffee")
            running.assertStarted(RateEntityActivity::class.java)
            assertEquals("entity-coffee", running.nextStarted.getStringExtra("entityUuid"))
            // Its search row opens the rating search with the grid's entities.
            tap(rating, "Search for more")
            running.assertStarted(RatingSearchActivity::class.java)
            // The rating search receives the grid's entity uuids in grid order.
            assertEquals(listOf("entity-coffee", "entity-tea"), running.nextStarted.getStringArrayListExtra("entities_uuid"))
            // A rating card submitted with no rating chosen still counts as answered; feed-rate is
            // recorded with an empty list below.
            submit(rating)
            waitFor("the finish card") { texts(activity.window.decorView).contains("You are all done!") }
            waitFor("the feed to close") { activity.isFinishing }
            // scenario.result is available only once the activity has finished, which is why the
            // wait above comes first.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // The stub keys the answers by question uuid, each with a list of option or entity uuids.
        // Here that means the second coffee choice, don't-know alone for news, and nothing for the
        // rating.
        assertEquals(mapOf("feed-coffee" to listOf("feed-coffee-one"), "feed-news" to listOf("feed-news-dont-know"), "feed-rate" to emptyList<String>()),
            answers("feed-habits"))
    }

    @Test
    fun theListBuilderCardsAnswerWithTheEntitiesPickedOnTheGridAndTheWordsPickedInTheSearch() {
        feedSurveys("feed-lists")
        // This test launches the feed directly for feed-lists instead of going through home.
        ActivityScenario.launch<FeedActivity>(FeedActivity.createIntent(running.app, "feed-lists")).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            // The image list builder: a suggested entity tapped is selected; its search row opens the search.
            val brands = card(activity, "Which of these brands have you bought?")
            tap(brands, "Search for more")
            running.assertStarted(ListBuilderSearchActivity::class.java)
            // The image list builder starts its search with items_type set to entities_grid.
            assertEquals("entities_grid", running.nextStarted.getStringExtra("items_type"))
            // Its search suggests the grid's entities; a term shows its own results, once, even after the
            // opinions it stored reach the suggestions' live query; a cleared term shows the suggestions again, once.
            ActivityScenario.launch<ListBuilderSearchActivity>(running.nextStarted).use { search ->
                lateinit var screen: SearchScreen
                search.onActivity { screen = SearchScreen(it) }
                running.waitFor("the suggestions") { screen.rows().any { "Green Leaf Tea" in it } }
                // The suggestion rows are captured so they can be compared with the rows shown
                // after the term is cleared.
                val suggestions = screen.rows()
                compose.onNode(hasSetTextAction()).performTextInput("tea")
                // The term's results are in once the Your list row is gone and the tea entity is
                // listed. settle then gives any late background update a second to appear before
                // the rows are counted.
                running.waitFor("the term's results") { screen.rows().none { "Your list" in it } && screen.rows().any { "Green Leaf Tea" in it } }
                settle()
                // Exactly the header and one entity row: the same entity arriving twice would add
                // a second Green Leaf Tea row.
                assertEquals(listOf("Suggestions", "Green Leaf Tea"), screen.rows())
                compose.onNode(hasSetTextAction()).performTextClearance()
                running.waitFor("the suggestions again") { screen.rows().any { "Your list" in it } }
                settle()
                // Clearing the term must restore exactly the captured suggestions, with no
                // duplicated rows.
                assertEquals(suggestions, screen.rows())
            }
            // Back on the card, the tea entity is tapped among the suggestions to select it before
            // submitting.
            tap(brands, "Green Leaf Tea")
            submit(brands)
            // The text list builder: its words are picked in the search; the card submits them.
            val words = card(activity, "Which words describe a good breakfast?")
            tap(words, "Tap to search and pick your answers")
            running.assertStarted(ListBuilderSearchActivity::class.java)
            ActivityScenario.launch<ListBuilderSearchActivity>(running.nextStarted).use { search ->
                compose.onNode(hasSetTextAction()).performTextInput("h")
                lateinit var screen: SearchScreen
                search.onActivity { screen = SearchScreen(it) }
                running.waitFor("the words") { screen.rows().any { "Healthy" in it } }
                search.onActivity { screen.row("Healthy").performClick() }
                // The card lives in FeedActivity, so this wait advances the main looper while the
                // picked word reaches the card and enables its submit button.
                waitFor("the word on the card") { footer(words).isEnabled }
            }
            submit(words)
            waitFor("the finish card") { texts(activity.window.decorView).contains("You are all done!") }
        }
        // Each list builder's answer is the list of uuids picked: the entity for brands and the
        // word for words.
        assertEquals(mapOf("lists-brands" to listOf("entity-tea"), "lists-words" to listOf("word-healthy")), answers("feed-lists"))
    }

    @Test
    fun aChoiceRebuiltWithTheScreenShowsItsIconChosen() {
        feedSurveys("feed-habits")
        ActivityScenario.launch<FeedActivity>(FeedActivity.createIntent(running.app, "feed-habits")).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            val coffee = card(activity, "How many cups of coffee do you drink a day?")
            option(coffee, "None").performClick()
            waitFor("the choice") { (option(coffee, "None") as Checkable).isChecked }
            // recreate destroys and rebuilds the activity, which leaves the old activity and its
            // views stale. The reference is refreshed and the card is looked up again.
            scenario.recreate()
            scenario.onActivity { activity = it }
            val rebuilt = option(card(activity, "How many cups of coffee do you drink a day?"), "None")
            assertEquals(true, (rebuilt as Checkable).isChecked)
            // Both the option's Checkable state and its only ImageView must be selected, so the
            // rebuilt view restores its icon and not just its checked flag.
            assertEquals(true, views(rebuilt).filterIsInstance<ImageView>().single().isSelected)
        }
    }

    @Test
    fun theImageListBuilderCardsSelectionButtonShowsThePickedEntitiesAndUnpickingTheLastShowsTheSuggestions() {
        feedSurveys("feed-lists")
        ActivityScenario.launch<FeedActivity>(FeedActivity.createIntent(running.app, "feed-lists")).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            val brands = card(activity, "Which of these brands have you bought?")
            // secondGrid holds the suggested entities, firstGrid the picked ones, and the
            // selection button switches between them.
            val suggested = brands.findViewById<View>(com.dalnolix.R.id.secondGrid)
            val selected = brands.findViewById<View>(com.dalnolix.R.id.firstGrid)
            val selection = brands.findViewById<View>(com.dalnolix.R.id.selectionButton)
            tap(suggested, "Green Leaf Tea")
            // Picking one suggested entity makes the selection button appear.
            waitFor("the selection button") { selection.isShown }
            selection.performClick()
            waitFor("the picked entities") { selected.isShown && !suggested.isShown }
            tap(selected, "Green Leaf Tea")
            // Unpicking the only picked entity hides the picked grid and the button, and shows the
            // suggestions again.
            waitFor("the suggestions again") { suggested.isShown && !selected.isShown && !selection.isShown }
        }
    }

    /** Only these of the stub's feed surveys are in the feed. */
    @Suppress("UNCHECKED_CAST")
    private fun feedSurveys(vararg uuids: String) =
        (backend.dataObject("surveys")["surveys"] as List<MutableMap<String, Any>>).filter { it["feed"] == true }
            .forEach { it["feed"] = it["uuid"] in uuids }

    /**
     * Returns the stub's recorded answers for the signed-in panelist and one survey, keyed by
     * question uuid. The result is null when that panelist or survey has no answers yet.
     */
    @Suppress("UNCHECKED_CAST")
    private fun answers(survey: String): Map<String, Any>? =
        ((backend.dataObject("surveys")["answers"] as Map<String, Any>)["panelist@example.com"] as Map<String, Any>?)
            ?.get(survey) as Map<String, Any>?

    /** Lets the app work for a second, so what it does in the background reaches the screen. */
    private fun settle() = (System.currentTimeMillis() + 1_000).let { end -> running.waitFor("a second") { System.currentTimeMillis() > end } }

    /** Runs the main looper with its clock moving, so the cards' animations and delays run out. */
    private fun waitFor(what: String, done: () -> Boolean) = running.waitFor(what) {
        // idleFor moves the paused main looper's clock 50 ms per poll and runs whatever became
        // due, so the cards' delays elapse before done is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** The active question card showing the question. */
    private fun card(activity: Activity, question: String): View {
        var card: View? = null
        // The search repeats on every poll, because cards appear and are replaced as the feed
        // advances; once it ends, card is non-null.
        waitFor(question) {
            card = views(activity.window.decorView).firstOrNull { view ->
                view is SurveyQuestionView && view.isShown && texts(view).contains(question)
            }
            card != null
        }
        return card!!
    }

    /**
     * Returns the outermost Checkable whose subtree shows the label. first() throws if the card
     * has no such option.
     */
    private fun option(card: View, label: String): View =
        views(card).first { it is Checkable && texts(it).contains(label) }

    /** Taps the grid item showing the text. */
    private fun tap(card: View, text: String) {
        var item: View? = null
        waitFor(text) {
            item = views(card).firstOrNull { it is TextView && it.text.toString() == text }
            item != null
        }
        // Walks up from the matched text to the first clickable view, the text itself included. If
        // nothing up to the root is clickable, first() throws.
        generateSequence(item) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /**
     * Each card must hold exactly one footer view, or single() throws; its binding's button is the
     * card's submit button.
     */
    private fun footer(card: View) = views(card).filterIsInstance<FeedQuestionFooterView>().single().binding.button

    private fun submit(card: View) {
        val button = footer(card)
        waitFor("submit enabled") { button.isEnabled }
        button.performClick()
    }

    /**
     * Lists the root and all its descendants depth-first in pre-order, so firstOrNull and first
     * pick the outermost match first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Holds the text of every TextView in the subtree, the root included, in the same pre-order.
     */
    private fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }
}

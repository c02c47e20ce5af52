/*
 * Tests the opinion details screen, reached by clicking an opinion's row on the entity page.
 * openDetails does the launch, navigation and row click, then hands each test a Screen wrapper
 * over the decor view. Tests act through the text field, the agree-level scale and the toolbar
 * menu. They check the screen and also the stub backend's "opinions" data object, read directly by
 * opinions, response and reports. Some tests change backend state first, through a 500 handler, a
 * removed opinion, or a rating and opinion POSTed over HTTP, to reach error and ownership paths.
 * confirm waits for a dialog, clicks one button and waits for it to close, so two dialogs in a row
 * stay apart.
 */
package com.dalnolix.opinion

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.dalnolix.DrawableResources
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.feed.SignedIn
import com.dalnolix.network.ApiConfig
import com.dalnolix.opinion.main.OpinionsMainDirections
import com.dalnolix.stub.backend.StubBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The opinion details screen (opened from an opinion of the entity page in OpinionsActivity's
 * graph) on the running app and the stub's OpinionsArea: the opinion with its statistics and
 * responses, my agree level, my response added and deleted, a report with its reason, and my own
 * opinion deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class OpinionDetailsScreenTest {
    /**
     * One app per test; its backend serves the screen and holds the data checked afterwards.
     */
    private val running = RunningApp()
    /**
     * Closed after each test in stop.
     */
    private val signedIn = SignedIn(running)
    /**
     * The same backend as running's, kept for the route overrides, the base URL and the data
     * reads.
     */
    private val backend = running.backend

    @After
    fun stop() = signedIn.close()

    /**
     * The timeout fails the test after two minutes instead of letting a stuck wait hang the run.
     */
    @Test(timeout = 120_000)
    fun anOpinionShowsItsStatisticsTakesMyResponseAndIsReported() = openDetails("Strong and smooth, my usual morning cup.") { screen ->
        running.waitFor("the opinion") { screen.text(ViewIds.bodyText) == "Strong and smooth, my usual morning cup." }
        running.waitFor("the responses") { screen.responses() == listOf("Same here, it never goes bitter.") }
        // The icon of the first response row, compared below by the resource it was created from
        // through its Robolectric shadow.
        val agreeIcon = screen.responseRow(0).findViewById<ImageView>(ViewIds.responseRating).drawable
        assertEquals(DrawableResources.ratingUnsureAttitude, agreeIcon?.let { shadowOf(it).createdFromResId })
        // The detail text counts the one existing response.
        assertEquals("1 response", screen.text(ViewIds.detailText))
        // text folds over the ids, so agreeLevelTitle is looked up inside thirdLevelView rather
        // than anywhere on the screen.
        assertEquals("Strongly agree (1)", screen.text(ViewIds.thirdLevelView, ViewIds.agreeLevelTitle))
        // Index 3 is the last of the four icons, which raises the third level's count from 1 to 2.
        screen.agree(3)
        running.waitFor("my agree level counted") { screen.text(ViewIds.thirdLevelView, ViewIds.agreeLevelTitle) == "Strongly agree (2)" }
        // The backend stores index 3 as agree_level 2; the next test shows index 1 stored as -1.
        running.waitFor("my agree level sent") { response("opinion-1", SignedIn.USER)?.get("agree_level") == 2 }

        // setText runs on the test thread here, outside onActivity.
        screen.view<EditText>(ViewIds.input_field).setText("Too strong for me.")
        running.waitFor("the send button") { screen.view<View>(ViewIds.input_add_button).isEnabled }
        // The add button view is a group; its first touchable Button is the one clicked.
        screen.view<ViewGroup>(ViewIds.input_add_button).let { it.touchables.first { b -> b is Button } }.performClick()
        // My new response is listed before the existing one.
        running.waitFor("my response") { screen.responses() == listOf("Too strong for me.", "Same here, it never goes bitter.") }
        assertEquals("Too strong for me.", response("opinion-1", SignedIn.USER)?.get("content"))

        // The action on my own response row asks to delete it.
        screen.responseRow(0).findViewById<View>(ViewIds.responseAction).performClick()
        confirm(DialogInterface.BUTTON_POSITIVE)
        running.waitFor("my response deleted") { screen.responses() == listOf("Same here, it never goes bitter.") }
        // After deletion the backend still holds my response entry with empty content, so
        // response(...) is not null here.
        assertEquals("", response("opinion-1", SignedIn.USER)?.get("content"))

        // The opinion menu action opens the list of report reasons.
        screen.view<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.opinionMenuAction, 0)
        running.waitFor("the report reasons") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2L) }
        // Position 2 of the reasons list is stored on the backend as "off_topic".
        confirm(DialogInterface.BUTTON_POSITIVE)
        running.waitFor("the report") { reports("opinion-1").isNotEmpty() }
        // A report on the opinion itself has user null; by is the signed-in user.
        assertEquals(mapOf("by" to SignedIn.USER, "user" to null, "reason" to "off_topic"), reports("opinion-1").single())
    }

    /**
     * Checks that moving my agree level takes one count from the old level and adds one to the
     * new.
     */
    @Test(timeout = 120_000)
    fun changingMyAgreeLevelMovesItsCount() = openDetails("Strong and smooth, my usual morning cup.") { screen ->
        running.waitFor("the statistics") { screen.text(ViewIds.thirdLevelView, ViewIds.agreeLevelTitle) == "Strongly agree (1)" }
        // First level pick: third level from 1 to 2.
        screen.agree(3)
        running.waitFor("my agree level counted") { screen.text(ViewIds.thirdLevelView, ViewIds.agreeLevelTitle) == "Strongly agree (2)" }
        // Index 1 moves my pick to the second level, so the third level drops back to 1.
        screen.agree(1)
        running.waitFor("my agree level moved") { screen.text(ViewIds.secondLevelView, ViewIds.agreeLevelTitle) == "Disagree (1)" }
        assertEquals("Strongly agree (1)", screen.text(ViewIds.thirdLevelView, ViewIds.agreeLevelTitle))
        assertEquals("2 responses", screen.text(ViewIds.detailText))
        // Index 1 is stored on the backend as agree_level -1.
        running.waitFor("the new level sent") { response("opinion-1", SignedIn.USER)?.get("agree_level") == -1 }
    }

    /**
     * Checks that a response refused by the backend leaves the typed text and the list as they
     * were.
     */
    @Test(timeout = 120_000)
    fun aResponseTheBackendRefusesKeepsItsText() = openDetails("Strong and smooth, my usual morning cup.") { screen ->
        running.waitFor("the responses") { screen.responses() == listOf("Same here, it never goes bitter.") }
        (opinions() as MutableList).removeIf { it["uuid"] == "opinion-1" }
        // The opinion was just removed from the backend, so sending a response to it fails.
        screen.view<EditText>(ViewIds.input_field).setText("Too strong for me.")
        running.waitFor("the send button") { screen.view<View>(ViewIds.input_add_button).isEnabled }
        screen.view<ViewGroup>(ViewIds.input_add_button).let { it.touchables.first { b -> b is Button } }.performClick()
        // The failure shows as text somewhere on the screen, found by shows' recursive search.
        running.waitFor("the error") { screen.shows("Something went wrong. Please try again.") }
        running.waitFor("the send button again") { screen.view<View>(ViewIds.input_add_button).isEnabled }
        // The typed text stays in the field after the refusal.
        assertEquals("Too strong for me.", screen.view<EditText>(ViewIds.input_field).text.toString())
        // The refused response is not added to the list.
        assertEquals(listOf("Same here, it never goes bitter."), screen.responses())
    }

    /**
     * Checks that a sent response still appears when reloading the responses fails.
     */
    @Test(timeout = 120_000)
    fun myResponseIsShownWhenTheRefreshOfTheResponsesFailed() {
        // Every GET of an opinion's responses answers 500, whatever the version, region and
        // opinion in the path.
        backend.on("GET pubapis/{api_version}/{region}/opinions/{opinion}/responses/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        openDetails("Strong and smooth, my usual morning cup.") { screen ->
            running.waitFor("the opinion") { screen.text(ViewIds.bodyText) == "Strong and smooth, my usual morning cup." }
            screen.view<EditText>(ViewIds.input_field).setText("Too strong for me.")
            running.waitFor("the send button") { screen.view<View>(ViewIds.input_add_button).isEnabled }
            screen.view<ViewGroup>(ViewIds.input_add_button).let { it.touchables.first { b -> b is Button } }.performClick()
            // Only my response is listed, since the existing one was never loaded.
            running.waitFor("my response") { screen.responses() == listOf("Too strong for me.") }
        }
    }

    /**
     * Checks that leaving with typed but unsent text asks first and sends nothing.
     */
    @Test(timeout = 120_000)
    fun leavingWithAnUnsentResponseAsksFirst() = openDetails("Strong and smooth, my usual morning cup.") { screen ->
        screen.view<EditText>(ViewIds.input_field).setText("Too strong for me.")
        running.waitFor("the send button") { screen.view<View>(ViewIds.input_add_button).isEnabled }
        // The toolbar's only ImageButton; single() fails if there are none or several.
        EntityPageTest.views(screen.view<Toolbar>(ViewIds.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        confirm(DialogInterface.BUTTON_POSITIVE)
        // The details screen is gone once its input view can no longer be found.
        running.waitFor("the entity page again") { screen.root.findViewById<View>(ViewIds.opinionInputView) == null }
        // Leaving without sending stores no response for me on the backend.
        assertNull(response("opinion-1", SignedIn.USER))
    }

    /**
     * Checks that my own opinion can be deleted from its details screen.
     */
    @Test(timeout = 120_000)
    fun myOwnOpinionIsDeletedFromItsDetails() {
        // The entity is rated first; OpinionDetailsTest shows an opinion is refused before its
        // entity is rated.
        post("opinions/entities/entity-coffee/rating/", "{\"id\": 2}")
        // Posts my opinion over HTTP so it is on the backend before the page loads.
        post("opinions/entities/entity-coffee/text/", "{\"content\": \"Best with oat milk.\"}")
        // The uuid of my opinion, found by user in the backend data.
        val mine = opinions().first { it["user"] == SignedIn.USER }["uuid"] as String
        openDetails("Best with oat milk.") { screen ->
            running.waitFor("my opinion") { screen.text(ViewIds.bodyText) == "Best with oat milk." }
            // My own opinion shows "Your opinion" in the agree text's place.
            assertEquals("Your opinion", screen.text(ViewIds.agreeText))
            // On my own opinion the menu's responseMenuAction asks to delete it.
            screen.view<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.responseMenuAction, 0)
            confirm(DialogInterface.BUTTON_POSITIVE)
            running.waitFor("my opinion deleted") { opinions().none { it["uuid"] == mine } }
        }
        // Runs after the scenario is closed; no opinion of mine is left on the backend.
        assertNull(opinions().firstOrNull { it["user"] == SignedIn.USER })
    }

    /** Opens the entity page as a hub card does, then the details of one of its opinions. */
    private fun openDetails(opinionText: String, check: (Screen) -> Unit) {
        // Stored before launch so the entity page can load the entity.
        signedIn.storeEntity("entity-coffee")
        ActivityScenario.launch(OpinionsActivity::class.java).use { scenario ->
            lateinit var root: View
            scenario.onActivity {
                root = it.window.decorView
                // Opens the entity page as a hub card would, by entity uuid.
                EntityPageTest.navHost(it).navController.navigate(OpinionsMainDirections.actionToEntityPage("entity-coffee", null))
            }
            // The opinion's text must be shown before its row can be found.
            running.waitFor("the opinion on the entity page") { EntityPageTest.hasText(root, opinionText) }
            scenario.onActivity {
                // The first TextView whose text equals the opinion's exactly.
                var item = EntityPageTest.views(root).filterIsInstance<TextView>().first { it.text == opinionText } as View
                // Climbs from the text to the RecyclerView's direct child, the row whose click
                // opens the details.
                while (item.parent !is RecyclerView) item = item.parent as View
                item.performClick()
            }
            // The details screen counts as open once its input view exists.
            running.waitFor("the opinion details") { root.findViewById<View>(ViewIds.opinionInputView) != null }
            // The check runs while the scenario is still open; it closes when check returns.
            check(Screen(root))
        }
    }

    /**
     * Clicks one button of the latest dialog; the last wait keeps a following confirm from
     * matching this dialog while it is still showing.
     */
    private fun confirm(button: Int) {
        running.waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        running.waitFor("the dialog closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /**
     * Inner class so its waits can use the test's running.
     */
    private inner class Screen(val root: View) {
        /** Taps an icon of the agree-level scale (strongly disagree, disagree, agree, strongly agree). */
        fun agree(index: Int) {
            // The scale is the first direct child of the rating view that is a
            // HorizontalScalableList.
            val list = view<ViewGroup>(ViewIds.ratingView).let { group -> (0 until group.childCount).map(group::getChildAt).first { it is HorizontalScalableList } } as HorizontalScalableList
            // Four icons must exist and the chosen one must be laid out, because the tap aims at
            // its middle.
            running.waitFor("the agree-level scale") { list.getItemViews().size == 4 && list.getItemViews()[index].width > 0 }
            val icon = list.getItemViews()[index]
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                // Down and up are sent to the list at the icon's middle; icon.x and icon.y are
                // offsets within the icon's parent.
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, it, icon.x + icon.width / 2f, icon.y + icon.height / 2f, 0))
            }
        }
        /**
         * Searches the view and all its descendants for a TextView whose text equals text exactly.
         */
        fun shows(text: String, view: View = root): Boolean = (view as? TextView)?.text?.toString() == text ||
            (view is ViewGroup && (0 until view.childCount).any { shows(text, view.getChildAt(it)) })
        /**
         * The type is inferred at each call; a wrong T fails at the use site with a cast error.
         */
        fun <T : View> view(id: Int): T = root.findViewById(id)
        /**
         * Each id is searched inside the view found for the previous one; text(A, B) reads B
         * within A.
         */
        fun text(vararg ids: Int): String = ids.fold(root) { view, id -> view.findViewById(id) }.let { (it as TextView).text.toString() }
        /**
         * position counts the RecyclerView's current child views.
         */
        fun responseRow(position: Int): View = view<RecyclerView>(ViewIds.recyclerView).getChildAt(position)
        /**
         * A list that is not VISIBLE counts as no responses; otherwise each child row's response
         * text is read in order.
         */
        fun responses(): List<String> = view<RecyclerView>(ViewIds.recyclerView).let { list ->
            if (list.visibility != View.VISIBLE) emptyList()
            else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.responseText).text.toString() }
        }
    }

    /**
     * Sends straight to the backend under region gb-en with the auth header; the response is
     * closed without checking its status.
     */
    private fun post(path: String, body: String) = OkHttpClient().newCall(Request.Builder()
        .url(backend.baseUrl() + "pubapis/${ApiConfig.INSTANCE.apiVersion}/gb-en/" + path).header("YG-Authorization", "session-token-1")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()

    /**
     * The backend's stored opinions; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun opinions() = backend.dataObject("opinions")["opinions"] as List<Map<String, Any?>>

    /**
     * An opinion's responses are keyed by user; the result is null when the user has none, and
     * first fails if the opinion is missing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun response(opinion: String, user: String) =
        (opinions().first { it["uuid"] == opinion }["responses"] as Map<String, Map<String, Any?>>)[user]

    /**
     * The reports stored on one opinion.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reports(opinion: String) = opinions().first { it["uuid"] == opinion }["reports"] as List<Map<String, Any?>>
}

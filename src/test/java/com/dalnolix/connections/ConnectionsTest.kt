/*
 * Drives the connection hub, the bank connections and a bank connection through Robolectric
 * scenarios on the stub backend, after signIn seeds the stores. Each test instance builds its own
 * RunningApp around the compose rule, and the tests read the backend's recorded requests and data
 * from it. The bank connection nests activities by hand. The for-result launch is captured from
 * the shadow and run in its own scenario by runSafeSession. Its result code and data are then
 * handed back with receiveResult while the bank screen is stopped, and the screen resumes
 * afterwards.
 */
package com.dalnolix.connections

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.connections.banking.presentation.BankingConnectionsActivity
import com.dalnolix.connections.main.presentation.MainConnectionSourcesActivity
import com.dalnolix.daily.presentation.survey.signIn
import com.dalnolix.main.presentation.MainActivity
import com.dalnolix.safe.presentation.SafeSessionActivity
import com.plaid.link.LinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The connection hub and the bank connections for a signed-in user on the stub backend: the hub as
 * the main screen opens it for a connection-hub link (MainActivity with "connections") and by its
 * own Intent, the bank connections by theirs; a bank is connected through the safe session, whose
 * Plaid stand-in answers as the host delivers it.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionsTest {
    /**
     * An empty rule attaches to whichever activity ActivityScenario launches, so each test chooses
     * its own screen; RunningApp is built around it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    /**
     * Runs after every test, passed or failed, so a backend does not outlive its test.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theMainScreenListsTheSourcesWithTheirContentAndOpensTheBankConnections() {
        // Seeds the region and token before the first launch, so the screen starts with them
        // already stored.
        signIn(running)
        // The "connections" argument picks the hub as the main screen's destination; use closes
        // this scenario before the next launch.
        ActivityScenario.launch<MainActivity>(MainActivity.createIntent(running.app, "connections")).use {
            // Waiting on the last source's title means the content checks that follow need no
            // waits of their own.
            running.waitForText("Browser extension")
            compose.onNodeWithText("Your connections").assertExists()
            compose.onNodeWithText("5 points a day").assertExists()
            compose.onNodeWithText("Available on desktop only").assertExists()
            // Connect opens the bank connections, whose welcome notice must be dismissed for the
            // delete request checked at the end.
            compose.onNodeWithText("Connect").performClick()
            running.waitForText("Welcome to bank connections")
            compose.onNodeWithText("Dismiss").performClick()
            // Polls until no node holds the welcome text, since the notice can still be shown
            // after the click returns.
            running.waitFor("the notification dismissed") { compose.onAllNodes(hasText("Welcome to bank connections")).fetchSemanticsNodes().isEmpty() }
        }
        // The hub started by its own Intent must lead to the same bank connections entry.
        ActivityScenario.launch<MainConnectionSourcesActivity>(MainConnectionSourcesActivity.createIntent(running.app)).use {
            running.waitForText("Bank connections")
        }
        // Only the last delete request is read, and its notificationIds must be exactly the one
        // welcome id.
        assertEquals(listOf("bundle-welcome"), backend.lastRequest("POST pubapis/{api_version}/{region}/connections/banking/notifications/delete/").jsonObject()["notificationIds"])
    }

    @Test
    fun aBankIsConnectedWithTheRequiredConsentThroughTheSafeSession() {
        signIn(running)
        // The scenario is named so the test can move its lifecycle and read the shadow's record of
        // the for-result launch.
        ActivityScenario.launch<BankingConnectionsActivity>(BankingConnectionsActivity.createIntent(running.app)).use { scenario ->
            running.waitForText("Connect a bank")
            compose.onNodeWithText("Connect a bank").performScrollTo().performClick()
            running.waitForText("Share my transactions")
            // The consent gates the button: it stays disabled until "Share my transactions" is
            // ticked.
            compose.onNodeWithText("Agree and connect").assertIsNotEnabled()
            compose.onNodeWithText("Share my transactions").performClick()
            compose.onNodeWithText("Agree and connect").assertIsEnabled().performClick()
            var safe: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // The launch may come only after the click's work completes, so the shadow is polled
            // until it records one; null means nothing has started yet.
            running.waitFor("the safe session") { scenario.onActivity { safe = shadowOf(it).nextStartedActivityForResult }; safe != null }
            // The captured launch must target the safe session before it is run.
            assertEquals(SafeSessionActivity::class.java.name, safe!!.intent.component!!.className)
            // The safe session covers the screen (stopping it) while it runs, then hands its result back.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Runs the captured intent as its own activity and returns its result code and data.
            val (code, data) = runSafeSession(safe!!.intent)
            // receiveResult delivers the pair to the stopped bank screen, as if the safe session
            // had just finished.
            scenario.onActivity { shadowOf(it).receiveResult(safe!!.intent, code, data) }
            // Resuming after the result matches the platform's order, where results arrive before
            // onResume.
            scenario.moveToState(Lifecycle.State.RESUMED)
            running.waitForText("Your bank is connected.")
            compose.onNodeWithText("OK").performClick()
            running.waitForText("1 accounts shared, 5 points a day")
            // Scrolls the list to the account row so the institution line below it can be checked.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Checking"))
            compose.onNodeWithText("Plaid Sandbox (active)").assertExists()
        }
    }

    /** The safe session as the host runs it, Plaid's stand-in answering, until it returns its result. */
    private fun runSafeSession(intent: Intent): Pair<Int, Intent?> =
        ActivityScenario.launchActivityForResult<SafeSessionActivity>(intent).use { scenario ->
            var link: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // Waits for the session to start Plaid Link for a result and captures that intent.
            running.waitFor("Plaid Link") { scenario.onActivity { link = shadowOf(it).nextStartedActivityForResult }; link != null }
            // Builds LinkActivity from the captured intent and takes it to resumed; the result it
            // sets is read from its shadow.
            val plaid = Robolectric.buildActivity(LinkActivity::class.java, link!!.intent).setup().get()
            // Feeds Link's result code and intent back to the session as its activity result.
            scenario.onActivity { shadowOf(it).receiveResult(link!!.intent, shadowOf(plaid).resultCode, shadowOf(plaid).resultIntent) }
            var finishing = false
            // The session finishes itself once it has that result; polling isFinishing waits for
            // it.
            running.waitFor("the session's end") { scenario.onActivity { finishing = it.isFinishing }; finishing }
            // The result must be RESULT_OK before it is passed on to the bank screen.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            scenario.result.resultCode to scenario.result.resultData
        }
}

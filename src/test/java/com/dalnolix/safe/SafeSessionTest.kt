/*
 * Runs SafeSessionActivity for a result against the stub backend and checks the SafeResult its
 * result parses to. intent() signs in, seeds one pending action and one pending connection for the
 * user, and builds the launch Intent through SafeContract. runSession waits for the session to
 * start LinkActivity for a result, then feeds back the result code and data the test's lambda
 * gives. finished then waits for the activity to finish and parses its result. The tests check the
 * backend's records: the action completed and the connection active on success, and on cancel the
 * action aborted while the connection stays pending.
 */
package com.dalnolix.safe

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.daily.presentation.survey.signIn
import com.dalnolix.safe.presentation.SafeContract
import com.dalnolix.safe.presentation.SafeResult
import com.dalnolix.safe.presentation.SafeSessionActivity
import com.plaid.link.LinkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The safe session as the banking screen opens it (SafeContract's Intent, extra "sS") for a
 * signed-in user with a pending bank connection on the stub backend. Plaid Link's stand-in screen
 * answers the Intent the session sends it, and the host hands its result back.
 */
@RunWith(RobolectricTestRunner::class)
class SafeSessionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun plaidLinksTheBankAndTheSessionReturnsSuccessWithResultOk() {
        // Builds LinkActivity with the exact Intent the session sent and takes the result it sets
        // during setup, so the success data comes from LinkActivity itself.
        val result = runSession { link -> Robolectric.buildActivity(LinkActivity::class.java, link).setup().get().let { shadowOf(it).resultCode to shadowOf(it).resultIntent } }
        assertEquals(SafeResult.Success, result)
        val update = backend.lastRequest("POST pubapis/{api_version}/{region}/connections/banking/sessions/update/").jsonObject()
        // Only the token's prefix is checked; the session forwards the token from the link result
        // to the update route.
        assertTrue((update["public_token"] as String).startsWith("public-sandbox-"))
        assertEquals("active", connections()[0]["state"])
        assertEquals("completed", action()["status"])
    }

    @Test
    fun leavingPlaidCancelsTheSessionAndTheBackendRecordsTheAbort() {
        // A cancel returns RESULT_CANCELED with no data.
        assertEquals(SafeResult.Cancelled, runSession { Activity.RESULT_CANCELED to null })
        assertEquals("aborted", action()["status"])
        assertEquals("pending", connections()[0]["state"])
    }

    @Test
    fun aSessionTheBackendRefusesFailsWithoutOpeningPlaid() {
        val intent = intent()
        // Emptying the actions after the Intent is built leaves the action-1 named in the Intent
        // unknown to the backend.
        backend.dataObject("connections")["actions"] = mutableMapOf<String, Any>()
        ActivityScenario.launchActivityForResult<SafeSessionActivity>(intent).use { scenario ->
            val result = finished(scenario)
            // No activity was started for a result, so Plaid was never opened.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivityForResult) }
            assertEquals(SafeResult.Failure, result)
        }
    }

    /** Runs the session until Plaid is opened, hands Plaid's answer back, and reads the screen's result. */
    private fun runSession(plaid: (Intent) -> Pair<Int, Intent?>): SafeResult? =
        ActivityScenario.launchActivityForResult<SafeSessionActivity>(intent()).use { scenario ->
            running.waitForText("Connecting to Sandbox Bank")
            var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            running.waitFor("Plaid Link") { scenario.onActivity { opened = shadowOf(it).nextStartedActivityForResult }; opened != null }
            assertEquals(LinkActivity::class.java.name, opened!!.intent.component!!.className)
            val (code, data) = plaid(opened!!.intent)
            // Delivers the code and data to the session as the result of the Intent it started.
            scenario.onActivity { shadowOf(it).receiveResult(opened!!.intent, code, data) }
            finished(scenario)
        }

    private fun finished(scenario: ActivityScenario<SafeSessionActivity>): SafeResult? {
        var finishing = false
        running.waitFor("the session's end") { scenario.onActivity { finishing = it.isFinishing }; finishing }
        // Every outcome, including Cancelled and Failure, comes back with RESULT_OK; which outcome
        // it is lies in the data that parseResult reads.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        return SafeContract().parseResult(scenario.result.resultCode, scenario.result.resultData)
    }

    private fun intent(): Intent {
        signIn(running)
        val data = backend.dataObject("connections")
        // Mutable maps, because the backend changes these entries in place and the tests read them
        // back through action() and connections().
        data["actions"] = mutableMapOf("action-1" to mutableMapOf("user" to USER, "connection" to "conn-1", "status" to "pending"))
        data["connections"] = mutableMapOf(USER to mutableListOf(mutableMapOf("id" to "conn-1", "providerName" to "Sandbox Bank", "state" to "pending")))
        return SafeContract().createIntent(running.app, SafeLaunchRequest("plaid", "banking", "conn-1", "Sandbox Bank", "action-1"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun connections() = (backend.dataObject("connections")["connections"] as Map<String, List<Map<String, Any>>>)[USER]!!

    @Suppress("UNCHECKED_CAST")
    private fun action() = (backend.dataObject("connections")["actions"] as Map<String, Map<String, Any>>)["action-1"]!!

    private companion object {
        const val USER = "panelist@example.com"
    }
}

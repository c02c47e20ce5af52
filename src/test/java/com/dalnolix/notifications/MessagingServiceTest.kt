/*
 * Runs the app through RunningApp, stores gb-en as the selected region, grants POST_NOTIFICATIONS
 * and hands RemoteMessages and new tokens to a MessagingService built by Robolectric. The
 * service's work runs on app.secureStore's coroutine scope, so handIn waits until the jobs the
 * call started have ended before anything is checked. post finds a notification by diffing the
 * shadow manager's list around the call, and opened reads the intent its content PendingIntent
 * saved. A session token in sessionStore, written by signIn, decides whether messages are posted
 * and tokens registered.
 */
package com.dalnolix.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.daily.presentation.results.weighted.WeightedResultsActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push messages handed to the app's MessagingService as Cloud Messaging does (through the
 * stand-in's RemoteMessage), and its new tokens.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val running = RunningApp()
    private val app = running.app
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.setupService(MessagingService::class.java)

    init {
        // Granted for every test; the no-permission test denies it again after signing in.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stored in RegionCodec's encoding, the same form the app reads back for the selected
        // region.
        runBlocking { running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en"))) }
    }

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun eachTypeIsPostedOnItsChannelAndOpensItsScreen() {
        signIn()
        // The payload goes under a key equal to the type, beside "type" itself, as handIn(type,
        // payload) builds the message.
        val live = post("live_survey", """{"survey_uuid":"s-1","survey_name":"Coffee or tea?"}""")
        assertEquals(listOf("daily", "New daily question", "Coffee or tea?"), describe(live))
        assertEquals("s-1", opened(live, DailySurveyActivity::class.java).getStringExtra("suuid"))
        // Another survey's message replaces it, and its tap opens that survey.
        val next = post("live_survey", """{"survey_uuid":"s-3","survey_name":"Tea or juice?"}""")
        assertEquals("s-3", opened(next, DailySurveyActivity::class.java).getStringExtra("suuid"))

        val results = post("live_results", """{"survey_uuid":"s-2","survey_name":"Weekend plans"}""")
        assertEquals(listOf("daily_results", "Daily results are in", "Weekend plans"), describe(results))
        assertEquals("s-2", opened(results, WeightedResultsActivity::class.java).getStringExtra("uuid"))

        // This type's title and text come from the payload's title and description.
        val direct = post("direct_survey", """{"title":"A survey for you","description":"Ten minutes, 50 points"}""")
        assertEquals(listOf("direct_survey", "A survey for you", "Ten minutes, 50 points"), describe(direct))
        opened(direct, HomeActivity::class.java)

        // Here the title and text are fixed by the app whatever the payload holds; only visa is
        // checked, on the logged analytics event.
        val gryphon = post("gryphon", """{"url":"https://www.example.com/s/1","visa":"v-9"}""")
        assertEquals(listOf("gryphon", "A paid survey is waiting", "Take it now to earn points."), describe(gryphon))
        opened(gryphon, HomeActivity::class.java)
        val tracked = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.name == "paid_survey_available_push_notif" }
        assertEquals("v-9", tracked.params.getString("visa"))
    }

    @Test
    fun nothingIsPostedWithoutASessionOrThePermission() {
        // First without a session, then signed in with the permission denied; neither call may
        // post anything.
        handIn("live_survey", """{"survey_uuid":"s-1","survey_name":"Coffee or tea?"}""")
        signIn()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        handIn("live_survey", """{"survey_uuid":"s-1","survey_name":"Coffee or tea?"}""")
        assertEquals(0, notifications.size())
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUserOnly() {
        // Without a session no PUT is recorded; after signIn exactly one subscription must exist,
        // as single() checks, holding the token with live surveys enabled.
        val token = FirebaseMessaging.getInstance().token.result
        handIn { service.onNewToken(token) }
        assertNull(running.backend.lastRequest(SUBSCRIPTION))
        signIn()
        handIn { service.onNewToken(token) }
        val subscription = subscriptions().values.single() as Map<*, *>
        assertEquals(token, subscription["token"])
        assertEquals(true, (subscription["settings"] as Map<*, *>)["live_surveys_enabled"])
    }

    private fun signIn() = runBlocking { running.sessionStore.put(PreferenceKeys.token, "session-token-1") }

    private fun subscriptions() = running.backend.dataObject("notifications")["subscriptions"] as Map<*, *>

    /**
     * Example: type "gryphon" gives extras type=gryphon and gryphon={"url":…,"visa":…}.
     */
    private fun handIn(type: String, payload: String) = handIn {
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", type); putString(type, payload) }))
    }

    /** Calls the service and waits until the work it launched has ended. */
    private fun handIn(call: () -> Unit) {
        // A Job's finished children drop out of children, so waiting until no job outside the
        // earlier snapshot remains means the call's own work has ended; jobs already running are
        // ignored.
        val scope = app.secureStore.coroutineContext[Job]!!
        val before = scope.children.toSet()
        call()
        running.waitFor("the service's work") { scope.children.none { it !in before } }
    }

    private fun post(type: String, payload: String): Notification {
        val before = notifications.allNotifications
        handIn(type, payload)
        // The set difference must hold exactly one notification; a message that replaces an
        // earlier one still counts, since its Notification object is new.
        return (notifications.allNotifications - before.toSet()).single()
    }

    private fun describe(notification: Notification) = listOf(notification.channelId,
        notification.extras.getString(Notification.EXTRA_TITLE), notification.extras.getString(Notification.EXTRA_TEXT))

    private fun opened(notification: Notification, screen: Class<*>): Intent {
        // The last intent the PendingIntent saved is the one checked, and its target class must be
        // the expected screen.
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    private companion object {
        const val SUBSCRIPTION = "PUT pubapis/{api_version}/{region}/notifications/subscriptions/{subscription_id}/"
    }
}

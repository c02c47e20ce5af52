/*
 * Checks how the running app's HTTP client handles a 401 through TokenAuthenticator. With a
 * refresh token the stub accepts, the session is refreshed and the request retried; with one it
 * refuses, the app logs out. The init block makes the stub's human-check question answer
 * authorized requests only, and stores a region and an expired token, so the suspect screen's
 * first request gets a 401. Each test stores a refresh token, launches SuspectActivity and waits
 * on the stub's recorded requests or the next started activity. It then checks stored tokens,
 * headers and cleared state.
 */
package com.dalnolix.app.logout

import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.YGDatabase
import com.dalnolix.daily.domain.DailySurveyStatusEntity
import com.dalnolix.init.InitActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.SessionArea
import com.dalnolix.stub.backend.StubBackend
import com.dalnolix.suspect.user.presentation.SuspectActivity
import com.quavatix.usagemonitor.android.UMSDK
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A 401 on the running app's client (YGApplication's DaggerAppComponent, stub backend): the
 * TokenAuthenticator refreshes the session and retries; a refused refresh logs out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    private val running = RunningApp()
    private val backend = running.backend
    private val app = running.app
    private val appStore = running.appStore
    private val sessionStore = running.sessionStore

    init {
        // The question the suspect screen loads first answers only a live session.
        backend.on(QUESTION) {
            // SessionArea.authorized judges the request against the stub's sessions; any other
            // request gets a 401 with a detail body, which starts the refresh.
            if (SessionArea.authorized(backend, it)) StubBackend.Response.ok(mapOf("question" to "Two plus two?"))
            else StubBackend.Response.json(401, mapOf("detail" to "Invalid token."))
        }
        runBlocking {
            appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            sessionStore.put(PreferenceKeys.token, "expired-token")
        }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() {
        // A refresh token the stub's session area is expected to accept.
        runBlocking { sessionStore.put(PreferenceKeys.refreshToken, "refresh-token-1") }

        ActivityScenario.launch(SuspectActivity::class.java).use {
            // Two question requests: the first refused with 401, the second retried after the
            // refresh.
            waitFor("the retried question") { backend.requests().count { it.route == QUESTION } == 2 }
        }

        val token = stored(PreferenceKeys.token)
        assertNotEquals("expired-token", token)
        // The refresh request carries the stored refresh token in its JSON body.
        assertEquals("refresh-token-1", backend.lastRequest(REFRESH).jsonObject()["refresh_token"])
        // The retry sends the new token in the YG-Authorization header.
        assertEquals(token, backend.lastRequest(QUESTION).header("YG-Authorization"))
        // The stored refresh token equals the one in the stub's first session, so the refreshed
        // pair was saved.
        assertEquals(stored(PreferenceKeys.refreshToken), backend.dataObject("sessions").let { sessions ->
            @Suppress("UNCHECKED_CAST") ((sessions["sessions"] as List<Map<String, Any>>)[0]["refresh_token"])
        })
        // No logout: the init screen is not opened (the suspect screen itself may go home).
        assertNotEquals(InitActivity::class.java.name, shadowOf(app).peekNextStartedActivity()?.component?.className)
    }

    @Test
    fun aRefusedRefreshLogsOut() {
        // A refresh token the stub is expected to refuse.
        runBlocking { sessionStore.put(PreferenceKeys.refreshToken, "stale-refresh-token") }
        // The test's own Room instance on the file db, with one daily survey status row, so the
        // row can be read back after logout.
        val database = Room.databaseBuilder(app, YGDatabase::class.java, "db").build()
        runBlocking { database.dailyDao().insertStatus(DailySurveyStatusEntity("s1", "Daily", 1L, "live", false, true)) }
        assertEquals("s1", runBlocking { database.dailyDao().get().first() }?.surveyUuid)
        // the usage monitor of a panelist tracking passively
        UMSDK.register("p1", null).also { UMSDK.prepareForOnboarding(); UMSDK.setTermsAgreed(); UMSDK.setOnboardingComplete(); UMSDK.activateSDK() }

        ActivityScenario.launch(SuspectActivity::class.java).use {
            // Any started activity ends the wait; the assertions below require it to be the init
            // screen.
            waitFor("the init screen") { shadowOf(app).peekNextStartedActivity() != null }
        }

        assertEquals(InitActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Logout leaves both tokens empty; the reads default to an empty string, so a removed key
        // and an empty value both pass.
        assertEquals("", stored(PreferenceKeys.token))
        assertEquals("", stored(PreferenceKeys.refreshToken))
        // The stored region is wiped too.
        assertEquals("", runBlocking { appStore.getFlow(PreferenceKeys.selectedRegion, "").first() })
        assertNull(runBlocking { database.dailyDao().get().first() })
        database.close()
        // Polled, because the usage monitor may stop after the init screen has already started.
        waitFor("the usage monitor stopped") { !UMSDK.isActive() && !UMSDK.isUserRegistered() }
    }

    private fun stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) =
        runBlocking { sessionStore.getFlow(key, "").first() }

    private fun waitFor(what: String, done: () -> Boolean) = running.waitFor(what, done)

    private companion object {
        // Route keys in the stub's format, with placeholders for the API version and the region.
        const val QUESTION = "GET pubapis/{api_version}/{region}/auth/human_check/question/"
        const val REFRESH = "POST auth/{api_version}/{region}/auth/refresh_session/"
    }
}

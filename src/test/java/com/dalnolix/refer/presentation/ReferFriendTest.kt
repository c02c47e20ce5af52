/*
 * Tests the refer-a-friend screen under Robolectric against the stub backend. The constructor
 * writes a region and a session token to the stores before any screen starts, so the activity runs
 * as a signed-in user. The success test waits for the link text, then checks four things about the
 * one link the backend holds: it was saved in the app store, Copy put it on the clipboard, Share
 * put it as the EXTRA_TEXT of the intent it started, and both taps were logged to analytics. The
 * failure test makes the referral link route answer 500 and waits for the error text.
 */
package com.dalnolix.refer.presentation

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The refer screen (ReferFriendActivity, which no screen of the app opens yet: started as the
 * host would) for a signed-in user: the link fetched and stored, copied, shared.
 */
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The backend reached through RunningApp is stopped by stopBackend after each test.
     */
    private val running = RunningApp(compose)
    private val app = running.app

    /**
     * Runs when JUnit creates the instance, so the stores are seeded before any activity is
     * launched; runBlocking makes both writes finish before the test body runs.
     */
    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
    }

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun theLinkIsShownCopiedAndShared() {
        ActivityScenario.launch<ReferFriendActivity>(Intent(app, ReferFriendActivity::class.java)).use {
            running.waitForText("https://www.example.com/join/")
            compose.onNodeWithText("Earn 500 points", substring = true).assertExists()
            // The stub backend keeps referral links in a map under notifications; single() fails
            // the test unless there is exactly one, and that one is the link the screen must show.
            val link = (running.backend.dataObject("notifications")["referral_links"] as Map<*, *>).values.single() as String
            // Checked with contains rather than equality, so the stored value only has to include
            // the link.
            assertTrue(runBlocking { running.appStore.getFlow(PreferenceKeys.referralLink, "").first() }.contains(link))

            compose.onNodeWithText("Copy link").performClick()
            assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

            compose.onNodeWithText("Share link").performClick()
            // nextStartedActivity also removes the intent from Robolectric's queue; the share
            // intent itself is wrapped inside it under EXTRA_INTENT.
            val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(link, shared.getStringExtra(Intent.EXTRA_TEXT))
            val events = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }
            assertTrue(events.containsAll(listOf("refer_friend_copy_tap", "refer_friend_share_tap")))
        }
    }

    @Test
    fun aLinkTheBackendCannotGiveShowsTheError() {
        // Registered before launch, so the screen's first fetch of the link already gets the 500.
        running.backend.on("GET pubapis/{api_version}/{region}/users/referral_link/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        ActivityScenario.launch<ReferFriendActivity>(Intent(app, ReferFriendActivity::class.java)).use {
            running.waitForText("Something went wrong")
        }
    }
}

/*
 * Launches MembershipActivity from createIntent and checks the listed options. It then checks the
 * activity and the analytics event that a tap on Refer a friend produces, and that Back finishes
 * the screen. The started intent is read from Robolectric's application shadow, and the event from
 * FirebaseAnalytics' logged events.
 */
package com.dalnolix.membership

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.membership.presentation.MembershipActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The membership screen (a screen of another version that nothing in the app opens: started by the
 * Intent MembershipActivity.createIntent builds, as the host would): its options listed, a tap
 * tracked and its screen opened, back closing it.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val app = running.app

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun anOptionTappedIsTrackedAndOpensItsScreen() {
        ActivityScenario.launch<MembershipActivity>(MembershipActivity.createIntent(app)).use { scenario ->
            running.waitForText("Membership")
            listOf("Rewards", "About").forEach { compose.onNodeWithText(it).assertExists() }
            compose.onNodeWithText("Refer a friend").performClick()
            // The started activity is compared by class name, as a string.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("com.dalnolix.refer.presentation.ReferFriendActivity", opened.component!!.className)
            // single fails unless exactly one membership_option event was logged.
            val tap = FirebaseAnalytics.getInstance(app).loggedEvents.single { it.name == "membership_option" }
            assertEquals("refer_friend", tap.params.getString("option"))

            compose.onNodeWithContentDescription("Back").performClick()
            // isFinishing is true once Back has finished the activity.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}

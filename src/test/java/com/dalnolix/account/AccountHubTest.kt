/*
 * Signs a user in through the onboarding screens, then exercises the account hub. Each listed item
 * must start its own activity, or a web screen carrying the expected address, and sign-out must
 * clear the stored session, the crash-report user id and the push subscription. signIn reads the
 * one-time code straight from the stub backend's onboarding data, and open scrolls to an item,
 * taps it and checks which activity started. The backend is stopped after each test.
 */
package com.dalnolix.account

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.account.presentation.about.AboutActivity
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity
import com.dalnolix.account.presentation.profile.ProfileActivity
import com.dalnolix.account.presentation.settings.SettingsActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.init.InitActivity
import com.dalnolix.notifications.MessagingService
import com.dalnolix.onboarding.OnboardingActivity
import com.dalnolix.stub.backend.StubBackend
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zendesk.support.guide.HelpCenterActivity

/** The account hub of a user signed in through the tutorial's "Sign in", on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AccountHubTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theHubListsTheFeaturesItemsAndEachOpensItsScreen() {
        signIn()
        ActivityScenario.launch<AccountActivity>(AccountActivity.newIntent(running.app)).use {
            running.waitForText("Personal details")
            // "New" is the badge on member insights, and it is gone once that item has been
            // opened, as checked below.
            running.waitForText("New")
            // All items are opened from the same hub; assertStarted takes each started Intent off
            // the queue, so the next check sees only the next one.
            mapOf(
                "Personal details" to PersonalDetailsActivity::class.java, "My profile" to ProfileActivity::class.java,
                "My history" to HistoryActivity::class.java, "Settings" to SettingsActivity::class.java,
                "Help centre" to HelpCenterActivity::class.java, "About" to AboutActivity::class.java,
            ).forEach { (item, screen) -> open(item, screen) }
            mapOf(
                "Permissions" to "https://www.example.com/us/permissions/", "Privacy policy" to "https://www.example.com/us/privacy/",
                "Terms and conditions" to "https://www.example.com/us/terms/", "Member insights" to "https://www.example.com/insights/us-en/",
            ).forEach { (item, url) ->
                open(item, WebsiteActivity::class.java)
                // The address is searched for in the text of the started Intent's extras, not
                // under any particular key.
                assertTrue(url, running.nextStarted.extras.toString().contains(url))
            }
            // Opening member insights acknowledged them: the badge is gone.
            running.waitFor("the badge cleared") { compose.onAllNodes(hasText("New")).fetchSemanticsNodes().isEmpty() }
            // Scrolling to the app version line fails if that line is absent.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("App version", substring = true))
        }
    }

    @Test
    fun signOutLeavesNothingOfTheSessionAndTheUserSignsInAgain() {
        signIn()
        // The current token is handed to onNewToken, so the backend holds a subscription under
        // exactly this token.
        val token = FirebaseMessaging.getInstance().token.result
        Robolectric.setupService(MessagingService::class.java).onNewToken(token)
        running.waitFor("the push token registered") { subscriptions().values.any { (it as Map<*, *>)["token"] == token } }
        // Gives Crashlytics a user id so the test can see sign-out clear it.
        FirebaseCrashlytics.getInstance().setUserId("person-1")

        ActivityScenario.launch<AccountActivity>(AccountActivity.newIntent(running.app)).use {
            running.waitForText("Personal details")
            // A null screen skips the start check, because this tap opens a confirmation dialog
            // instead of an activity.
            open("Sign out", null)
            running.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            running.assertStarted(InitActivity::class.java)
        }
        // Each store is read with "" as the default, so "" means the key was removed or emptied.
        assertEquals("", runBlocking { running.sessionStore.getFlow(PreferenceKeys.token, "").first() })
        assertEquals("", runBlocking { running.sessionStore.getFlow(PreferenceKeys.refreshToken, "").first() })
        assertEquals("", runBlocking { running.appStore.getFlow(PreferenceKeys.user, "").first() })
        assertEquals("", FirebaseCrashlytics.getInstance().userId)

        // The init screen picks the region again; the push subscription goes with the old session.
        signIn()
        // After signing in again, the subscription list is empty: the old session's entry went
        // with it, and the new session has not registered one.
        assertTrue(subscriptions().isEmpty())
    }

    /** From the launcher: the tutorial's "Sign in", the email, the code it was sent; home opens. */
    private fun signIn() {
        // InitActivity starts onboarding, and the Intent it started is launched on the next line.
        ActivityScenario.launch(InitActivity::class.java).use { running.assertStarted(OnboardingActivity::class.java) }
        ActivityScenario.launch<OnboardingActivity>(running.nextStarted).use {
            running.waitForText("Join now")
            compose.onNodeWithText("Sign in").performClick()
            running.waitForText("Enter the email address of your account")
            compose.onNode(hasSetTextAction()).performTextInput("panelist@example.com")
            compose.onNodeWithText("Send code").performClick()
            running.waitForText("Enter the 6-digit code")
            // The code is taken from the backend's login_codes map under the email just entered,
            // which "Send code" filled.
            compose.onNode(hasSetTextAction()).performTextInput(loginCodes()["panelist@example.com"] as String)
            // This "Sign in" is the code screen's button; the earlier tap on the same text was the
            // tutorial's.
            compose.onNodeWithText("Sign in").performClick()
            running.assertStarted(HomeActivity::class.java)
        }
    }

    private fun open(item: String, screen: Class<out Activity>?) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(item))
        compose.onNodeWithText(item).performClick()
        // With a null screen, no activity start is checked.
        screen?.let(running::assertStarted)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loginCodes() = backend.dataObject("onboarding")["login_codes"] as Map<String, Any>

    /**
     * Subscriptions are stored in a map, and each value is itself a map that holds the token.
     */
    @Suppress("UNCHECKED_CAST")
    private fun subscriptions() = backend.dataObject("notifications")["subscriptions"] as Map<String, Any>
}

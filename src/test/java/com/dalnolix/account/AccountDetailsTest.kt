/*
 * Drives the history, personal-details and settings screens through a Compose test rule on
 * Robolectric, and checks both what the screens show and what the stub backend holds afterwards in
 * its data objects. Each test starts from what the init block writes (a region, a points balance
 * of 2500 and a session token) into stores RunningApp has just cleared. Tests change backend data
 * before launching a screen, act through the UI, and then poll with RunningApp.waitFor until the
 * screen or the backend catches up. The backend is stopped after every test.
 */
package com.dalnolix.account

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import android.app.NotificationManager
import android.provider.Settings
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity
import com.dalnolix.account.presentation.settings.SettingsActivity
import com.dalnolix.notifications.MessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnolix.app.AppModule
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.reward.presentation.RewardsActivity
import com.squareup.moshi.Moshi
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's points history, personal details and settings on the running app and the stub
 * backend's AccountArea, for a signed-in user, each screen started with the Intent the account
 * hub's items build (AccountItemIntentFactory), on a screen tall enough for every field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1100dp")
class AccountDetailsTest {
    /**
     * The empty rule attaches to whatever Compose content the activities set, because the
     * activities are started by ActivityScenario rather than by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Property order matters: running must exist before the init block below writes to its stores,
     * and every test instance gets a fresh backend.
     */
    private val running = RunningApp(compose)
    private val backend = running.backend
    private val app = running.app

    init {
        runBlocking {
            // The region is stored in the encoded form RegionCodec produces, the same form the app
            // reads back.
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            // This balance is what the history screen shows as "2,500 points".
            running.appStore.put(PreferenceKeys.userPoints, 2500L)
            // The stored token puts the user in a signed-in state, so the screens call the backend
            // without going through sign-in first.
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
    }

    /**
     * Stops the stub backend RunningApp started, so the next test begins with a fresh one.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun historyShowsTheEventsAndTheBalanceOpensTheRewards() {
        ActivityScenario.launch<HistoryActivity>(HistoryActivity.createIntent(app)).use {
            running.waitForText("50 points: Brands and you")
            running.waitForText("500 points redeemed")
            // The balance comes from the appStore value written in init, not from the backend's
            // history.
            running.waitForText("2,500 points")
            compose.onNodeWithText("Select rewards").performClick()
            // assertStarted also stores the started Intent in running.nextStarted.
            running.assertStarted(RewardsActivity::class.java)
        }
    }

    @Test
    fun historyLoadsTheNextPageFromTheFooter() {
        // The backend's data objects are live mutable structures, so appending to this list
        // changes what the next history request returns.
        @Suppress("UNCHECKED_CAST")
        val history = backend.dataObject("account")["history"] as MutableList<Any>
        (1..25).forEach { history += mapOf("type" to "survey_completed", "date" to "2026-10-01T10:00:00.000000Z", "points" to 10, "description" to "Survey $it") }
        ActivityScenario.launch<HistoryActivity>(HistoryActivity.createIntent(app)).use {
            running.waitForText("Brands and you")
            running.waitForText("Older")
            // Scrolling to the footer first proves that Load more exists before the test checks
            // that the 25th added event is not yet shown.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Load more"))
            compose.onNodeWithText("Survey 25").assertDoesNotExist()
            compose.onNodeWithText("Load more").performClick()
            // Wrapped in runCatching because performScrollToNode throws until the second page has
            // arrived.
            running.waitFor("the second page") { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("10 points: Survey 25")) }.isSuccess }
            // Once every event is loaded, the footer is gone.
            compose.onNodeWithText("Load more").assertDoesNotExist()
        }
    }

    @Test
    fun historyShowsTheTimeOfAnEventDatedInMicroseconds() {
        @Suppress("UNCHECKED_CAST")
        val history = backend.dataObject("account")["history"] as MutableList<Any>
        // Inserted at index 0 so the event comes first in the response; its timestamp carries six
        // fractional digits.
        history.add(0, mapOf("type" to "survey_completed", "date" to "2026-12-15T10:00:00.900000Z", "points" to 20, "description" to "Coffee habits"))
        ActivityScenario.launch<HistoryActivity>(HistoryActivity.createIntent(app)).use { scenario ->
            lateinit var shown: String
            // The expected text is formatted with the app's own full date format on the activity's
            // context, at the same moment cut to milliseconds, so it matches however the screen's
            // locale formats dates.
            scenario.onActivity { shown = AppModule().provideFullDateFormat(it).format(Date.from(Instant.parse("2026-12-15T10:00:00.900Z"))) }
            running.waitForText("20 points: Coffee habits")
            // This passes only if the microsecond timestamp was parsed rather than dropped.
            running.waitForText(shown)
        }
    }

    @Test
    fun personalDetailsAreEditedSavedAndReadBack() {
        ActivityScenario.launch<PersonalDetailsActivity>(PersonalDetailsActivity.createIntent(app)).use {
            // Waiting for the stored city first makes sure the form has loaded before the state of
            // Save is checked.
            running.waitForText("Leeds")
            compose.onNodeWithText("Save").assertIsNotEnabled()
            compose.onNode(hasSetTextAction() and hasText("Leeds")).performTextReplacement("York")
            // Polled, because Save becomes enabled only after the text change has been processed.
            running.waitFor("Save enabled") { runCatching { compose.onNodeWithText("Save").assertIsEnabled() }.isSuccess }
            compose.onNodeWithText("Save").performClick()
            running.waitForText("Your details are saved")
            // Reads the backend's personal_details map directly, so this checks what was sent
            // rather than what the screen shows.
            assertEquals("York", personalDetails()["city"])
        }
        // A second launch loads the details from the backend again, which shows that the saved
        // value was kept.
        ActivityScenario.launch<PersonalDetailsActivity>(PersonalDetailsActivity.createIntent(app)).use {
            running.waitForText("York")
        }
    }

    @Test
    fun personalDetailsRefuseAnEmptyFieldAndAskBeforeDiscardingChanges() {
        ActivityScenario.launch<PersonalDetailsActivity>(PersonalDetailsActivity.createIntent(app)).use { scenario ->
            running.waitForText("Leeds")
            compose.onNode(hasSetTextAction() and hasText("Leeds")).performTextReplacement("")
            running.waitForText("This field cannot be empty")
            compose.onNodeWithText("Save").assertIsNotEnabled()
            // With an unsaved change, Back shows a choice of Stay or Leave instead of closing the
            // screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("Stay").performClick()
            // Another field's stub value is still shown, so Stay kept the form open.
            compose.onNode(hasSetTextAction() and hasText("Morgan")).assertExists()
            // The activity is captured so that its isFinishing can be polled after onActivity
            // returns.
            lateinit var screen: PersonalDetailsActivity
            scenario.onActivity { screen = it; it.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("Leave").performClick()
            running.waitFor("the screen to close") { screen.isFinishing }
        }
        // After Leave, the backend still holds the original city and recorded no PATCH to the
        // identity endpoint.
        assertEquals("Leeds", personalDetails()["city"])
        assertEquals(null, backend.lastRequest("PATCH pubapis/{api_version}/{region}/users/personal_details/identity/"))
    }

    @Test
    fun settingsSavePrivacyAndANotificationSwitchToTheBackendAndKeepThem() {
        // Sets up the feature set and the push subscription that the notification switches act on.
        registerForPush()
        ActivityScenario.launch<SettingsActivity>(SettingsActivity.createIntent(app)).use {
            running.waitForText("Daily questions")
            // Picking Hidden sends the privacy level; the wait reads profile_status in the
            // backend's account object.
            compose.onNodeWithText("Hidden").performClick()
            running.waitFor("the privacy level") { backend.dataObject("account")["profile_status"] == "HIDDEN" }
            // Switches are indexed in screen order; index 1 is the one tied to
            // live_surveys_enabled, as the wait below confirms.
            compose.onAllNodes(isToggleable())[1].assertIsOn().performClick()
            running.waitFor("the switch") { subscriptionSettings()["live_surveys_enabled"] == false }
        }
        // A fresh launch reads the settings back from the backend.
        ActivityScenario.launch<SettingsActivity>(SettingsActivity.createIntent(app)).use {
            running.waitForText("Daily questions")
            compose.onAllNodes(isToggleable())[1].assertIsOff()
            compose.onAllNodes(isToggleable())[0].assertIsOn()
            // The level selected is the one that cannot be picked again.
            compose.onNode(hasText("Public") and hasClickAction()).assertIsEnabled()
            compose.onNode(hasText("Hidden") and hasClickAction()).assertIsNotEnabled()
        }
    }

    @Test
    fun withNotificationsOffASwitchLinksToTheSystemSettingsAndPrivacyToTheAppsDetails() {
        registerForPush()
        // Notifications are turned off at the system level, so tapping a switch leads to the
        // system settings instead of saving.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        ActivityScenario.launch<SettingsActivity>(SettingsActivity.createIntent(app)).use {
            running.waitForText("Daily questions")
            compose.onAllNodes(isToggleable())[1].assertIsOff().performClick()
            compose.onNodeWithText("OPEN SETTINGS").performClick()
            running.waitFor("the system settings") { shadowOf(app).peekNextStartedActivity() != null }
            val opened = shadowOf(app).nextStartedActivity
            // The system's per-app notification settings page is opened, identified by the package
            // name.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
            assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
            // The switch's setting was not changed: it is still true on the backend.
            assertEquals(true, subscriptionSettings()["live_surveys_enabled"])
            // Scrolled into view first, since Privacy may lie below the visible area; it opens the
            // app's details page in the system settings.
            compose.onNodeWithText("Privacy").performScrollTo().performClick()
            running.waitFor("the app's details") { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        }
    }

    /** The features sign-in stores, and the push subscription the app registers for a new token. */
    private fun registerForPush() {
        // FEATURES stands in for what sign-in stores; the privacy options and notification ids
        // come from it.
        runBlocking { running.appStore.put(PreferenceKeys.featureSet, FEATURES) }
        // Calls the messaging service's token callback directly with the current token, which
        // makes the app register a push subscription with the backend.
        Robolectric.setupService(MessagingService::class.java).onNewToken(FirebaseMessaging.getInstance().token.result)
        // Registration runs asynchronously, so the wait ends once the backend holds any
        // subscription.
        running.waitFor("the push subscription") { subscriptions().isNotEmpty() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscriptions() = backend.dataObject("notifications")["subscriptions"] as Map<String, Map<String, Any>>

    /**
     * single() fails the test if there is more than one subscription, so the settings read are
     * those of the one just registered.
     */
    @Suppress("UNCHECKED_CAST")
    private fun subscriptionSettings() = subscriptions().values.single()["settings"] as Map<String, Any>

    @Suppress("UNCHECKED_CAST")
    private fun personalDetails() = backend.dataObject("account")["personal_details"] as Map<String, Any>

    private companion object {
        // Raw feature-set JSON: the privacy options PUBLIC and HIDDEN, and four notification ids,
        // each with a weight.
        const val FEATURES = """{"privacy_level":{"configuration":{"privacy_options":["PUBLIC","HIDDEN"]}},
            "direct_v2":{"configuration":{"notifications":[{"id":"direct_survey_available","weight":4}]}},
            "daily_survey_v2":{"configuration":{"notifications":[{"id":"daily_survey_available","weight":3},{"id":"daily_results_available","weight":2}]}},
            "paid_survey":{"configuration":{"notifications":[{"id":"paid_survey_available","weight":1}]}}}"""
    }
}

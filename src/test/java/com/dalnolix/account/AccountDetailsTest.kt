package com.dalnolix.account

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.personaldetails.PersonalDetailsActivity
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.reward.presentation.RewardsActivity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account's points history, personal details and settings on the running app and the stub
 * backend's AccountArea, for a signed-in user, each screen started with the Intent the account
 * hub's items build (AccountItemIntentFactory), on a screen tall enough for every field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1100dp")
class AccountDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend
    private val app = running.app

    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.appStore.put(PreferenceKeys.userPoints, 2500L)
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun historyShowsTheEventsAndTheBalanceOpensTheRewards() {
        ActivityScenario.launch<HistoryActivity>(HistoryActivity.createIntent(app)).use {
            running.waitForText("50 points: Brands and you")
            running.waitForText("500 points redeemed")
            running.waitForText("2,500 points")
            compose.onNodeWithText("Select rewards").performClick()
            running.assertStarted(RewardsActivity::class.java)
        }
    }

    @Test
    fun personalDetailsAreEditedSavedAndReadBack() {
        ActivityScenario.launch<PersonalDetailsActivity>(PersonalDetailsActivity.createIntent(app)).use {
            running.waitForText("Leeds")
            compose.onNodeWithText("Save").assertIsNotEnabled()
            compose.onNode(hasSetTextAction() and hasText("Leeds")).performTextReplacement("York")
            running.waitFor("Save enabled") { runCatching { compose.onNodeWithText("Save").assertIsEnabled() }.isSuccess }
            compose.onNodeWithText("Save").performClick()
            running.waitForText("Your details are saved")
            assertEquals("York", personalDetails()["city"])
        }
        ActivityScenario.launch<PersonalDetailsActivity>(PersonalDetailsActivity.createIntent(app)).use {
            running.waitForText("York")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun personalDetails() = backend.dataObject("account")["personal_details"] as Map<String, Any>
}

package com.dalnolix.reward

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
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
import org.robolectric.Shadows.shadowOf

/**
 * The rewards screens on the running app (YGApplication's component, stub backend's RewardsArea)
 * for a signed-in user with 2500 points, started by the Intent home's points chip and card build
 * (RewardsActivity.createIntent).
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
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
    fun catalogueListsTheRewardsAndOpensTheLotteryWinners() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use {
            // Available rewards first, highest points first: the 2000-point transfer heads the list.
            running.waitForText("Bank transfer")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Television"))
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("See winners"))
            compose.onNodeWithText("See winners").performClick()
            running.waitFor("the website screen") { shadowOf(app).peekNextStartedActivity() != null }
            val website = shadowOf(app).nextStartedActivity
            assertEquals("com.dalnolix.account.presentation.website.WebsiteActivity", website.component!!.className)
            assertEquals("https://www.example.com/gb-en/lottery-winners/", website.getStringExtra("url"))
        }
    }

    @Test
    fun notEnoughPointsKeepsRedeemDisabled() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use {
            running.waitForText("Bank transfer")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Television"))
            compose.onNodeWithText("Television").performClick()
            running.waitForText("A 55 inch television delivered to your door.")
            compose.onNodeWithText("87,500 more points to go").assertExists()
            compose.onNode(hasText("Redeem") and hasClickAction()).assertIsNotEnabled()
        }
    }
}

package com.dalnolix.reward

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dalnolix.ViewIds
import com.dalnolix.app.presentation.LabelOutlinedInput
import com.dalnolix.app.presentation.ProgressButton
import com.dalnolix.reward.presentation.FormView
import org.robolectric.shadows.ShadowDialog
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
import com.dalnolix.stub.backend.RewardsArea
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    fun aRegionWithoutItsCashRewardsShowsTheNotAvailableCard() {
        val data = backend.dataObject("rewards")
        data["rewards"] = (data["rewards"] as List<*>).filter { (it as Map<*, *>)["type"] !in setOf("cashReward", "paypalCashReward") }
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use {
            running.waitForText("Not available right now")
        }
    }

    @Test
    fun notEnoughPointsKeepsRedeemDisabled() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use {
            openReward("Television")
            running.waitForText("A 55 inch television delivered to your door.")
            compose.onNodeWithText("87,500 more points to go").assertExists()
            compose.onNode(hasText("Redeem") and hasClickAction()).assertIsNotEnabled()
        }
    }

    @Test
    fun aLotteryTicketIsRedeemedAfterConfirmation() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            openReward("Monthly lottery ticket")
            running.waitForText("One ticket for this month's cash draw.")
            compose.onNode(hasText("Redeem") and hasClickAction()).performClick()
            running.waitForText("Redeem 100 points for Monthly lottery ticket?")
            compose.onNodeWithText("REDEEM").performClick()
            running.waitForText("Congratulations!")
            compose.onNodeWithText("Monthly lottery ticket").assertExists()
            assertEquals(2400L, RewardsArea.points(backend))
            assertEquals("lotteryTicket", backend.lastRequest(REDEEM)!!.jsonObject()["type"])
            assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "redeem_reward" })
            assertEquals(true, runBlocking { running.appStore.getFlow(PreferenceKeys.showRateAppDialog, false).first() })
            compose.onNodeWithText("Go to home").performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun theStandardFormRefusesAnInvalidFieldThenRedeems() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            openReward("Book shop gift card")
            running.waitForText("A digital gift card sent to your email.")
            compose.onNode(hasText("Redeem") and hasClickAction()).performClick()
            var form: FormView? = null
            lateinit var button: ProgressButton
            running.waitFor("the standard form") {
                scenario.onActivity { form = it.findViewById(ViewIds.form); button = it.findViewById(ViewIds.submitButton) }
                form?.childCount == 2
            }
            val (name, email) = (0..1).map { form!!.getChildAt(it).findViewById<EditText>(ViewIds.text) }
            name.setText("Ada Lovelace")
            email.setText("ada@")
            running.waitFor("the email refused") { email.error() != null }
            assertEquals("Please enter a valid email address.", email.error())
            assertFalse(button.isEnabled)
            email.setText("ada@example.com")
            running.waitFor("the form valid") { button.isEnabled }
            button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            assertEquals(1500L, RewardsArea.points(backend))
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            assertEquals(listOf("Ada Lovelace", "ada@example.com", "gift-1", "digitalGiftCard"), listOf(body["full_name"], body["email"], body["redemptionTypeId"], body["type"]))
        }
    }

    @Test
    fun thePaypalFormTakesTheAddressThenTheAccountAndRedeems() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            openReward("PayPal cash")
            running.waitForText("Cash paid into your PayPal account.")
            compose.onNode(hasText("Redeem") and hasClickAction()).performClick()
            var address: FormView? = null
            lateinit var account: FormView
            lateinit var button: ProgressButton
            lateinit var checkable: View
            running.waitFor("the PayPal form") {
                scenario.onActivity {
                    address = it.findViewById(ViewIds.addressForm)
                    account = it.findViewById(ViewIds.primaryForm)
                    button = it.findViewById(ViewIds.submitButton)
                    checkable = it.findViewById(ViewIds.checkable)
                }
                address?.childCount == 2
            }
            val (name, postcode) = (0..1).map { address!!.getChildAt(it).findViewById<EditText>(ViewIds.text) }
            name.setText("Ada Lovelace")
            postcode.setText("N1 9GU")
            running.waitFor("the address valid") { button.isEnabled }
            button.getChildAt(0).performClick()
            running.waitFor("the account section") { account.isShown && account.childCount == 1 }
            val email = account.getChildAt(0).findViewById<EditText>(ViewIds.text)
            email.setText("ada@")
            running.waitFor("the email refused") { email.error() != null }
            email.setText("ada@example.com")
            checkable.performClick()
            running.waitFor("the account valid") { button.isEnabled }
            button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            assertEquals(1000L, RewardsArea.points(backend))
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            assertEquals(listOf("ada@example.com", "paypalCashReward", "N1 9GU"), listOf(body["email"], body["type"], (body["userData"] as Map<*, *>)["postcode"]))
        }
    }

    /** Confirms the form's redeem; the form is a view screen, the congratulations' Compose comes after it. */
    private fun confirmAndSeeCongratulations() {
        running.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        running.waitFor("the congratulations") { runCatching { compose.onNodeWithText("Congratulations!").assertExists() }.isSuccess }
    }

    /** The error the field's LabelOutlinedInput shows, null when none. */
    private fun EditText.error(): CharSequence? = ((parent.parent as LabelOutlinedInput).error).value

    private fun openReward(title: String) {
        running.waitForText("Bank transfer")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    private companion object {
        const val REDEEM = "POST pubapis/{api_version}/{region}/redemptions/redemption/"
        const val VALIDATE = "POST pubapis/{api_version}/{region}/rewards/validate/"
    }
}

/*
 * Drives the rewards catalogue, reward detail, redeem forms and congratulations screen under
 * Robolectric against the stub backend. Every test starts signed in, in the gb-en region, with
 * 2500 points. Compose screens are reached through the compose rule, while the View-based forms
 * are found through scenario.onActivity and ViewIds and polled with running.waitFor until their
 * fields appear. Each redeem passes through a confirmation AlertDialog; the tests then read the
 * backend's points and its last redemption request body to check what was charged and sent.
 * Helpers at the end open a reward by title, step through the cash form's address section, and
 * confirm.
 */
package com.dalnolix.reward

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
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
            // Seeds the app's stored balance at 2500; the redeem tests check the backend's
            // balance, which falls from 2500 by each reward's price.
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
            // Scrolling to Television first brings the lower rewards into the list; See winners
            // lies further down and must be scrolled into view before it can be clicked.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Television"))
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("See winners"))
            compose.onNodeWithText("See winners").performClick()
            // The winners page opens as another activity, so the wait peeks at Robolectric's
            // started-activity queue and leaves the intent for nextStartedActivity to take.
            running.waitFor("the website screen") { shadowOf(app).peekNextStartedActivity() != null }
            val website = shadowOf(app).nextStartedActivity
            assertEquals("com.dalnolix.account.presentation.website.WebsiteActivity", website.component!!.className)
            // The gb-en in the URL comes from the region seeded in the constructor.
            assertEquals("https://www.example.com/gb-en/lottery-winners/", website.getStringExtra("url"))
        }
    }

    @Test
    fun aRegionWithoutItsCashRewardsShowsTheNotAvailableCard() {
        val data = backend.dataObject("rewards")
        // Removes both cash reward types from the backend's list before launch, so the catalogue
        // has no cash reward to offer and shows the not-available card instead.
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
            // With 2500 points held, 87,500 more to go means the television costs 90,000.
            compose.onNodeWithText("87,500 more points to go").assertExists()
            // Matching on the click action as well picks out the button from any other node
            // showing the text Redeem.
            compose.onNode(hasText("Redeem") and hasClickAction()).assertIsNotEnabled()
        }
    }

    @Test
    fun aLotteryTicketIsRedeemedAfterConfirmation() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            openReward("Monthly lottery ticket")
            running.waitForText("One ticket for this month's cash draw.")
            compose.onNode(hasText("Redeem") and hasClickAction()).performClick()
            // The confirmation names both the price and the reward, here 100 points for the
            // lottery ticket.
            running.waitForText("Redeem 100 points for Monthly lottery ticket?")
            compose.onNodeWithText("REDEEM").performClick()
            running.waitForText("Congratulations!")
            compose.onNodeWithText("Monthly lottery ticket").assertExists()
            // 2500 - 100 = 2400: the backend charged exactly the ticket's price.
            assertEquals(2400L, RewardsArea.points(backend))
            assertEquals("lotteryTicket", backend.lastRequest(REDEEM)!!.jsonObject()["type"])
            assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "redeem_reward" })
            // A successful redeem must also set the flag that asks for the rate-app dialog.
            assertEquals(true, runBlocking { running.appStore.getFlow(PreferenceKeys.showRateAppDialog, false).first() })
            compose.onNodeWithText("Go to home").performClick()
            // Go to home finishes the rewards activity rather than starting another screen.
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
            // The form is a View screen that appears after the Compose detail, so its views are
            // looked up again on every poll, on the main thread, until the form holds its two
            // fields.
            running.waitFor("the standard form") {
                scenario.onActivity { form = it.findViewById(ViewIds.form); button = it.findViewById(ViewIds.submitButton) }
                form?.childCount == 2
            }
            // Each child is a labelled input wrapper; its EditText is found by ViewIds.text. The
            // first child is the name field and the second the email field.
            val (name, email) = (0..1).map { form!!.getChildAt(it).findViewById<EditText>(ViewIds.text) }
            name.setText("Ada Lovelace")
            email.setText("ada@")
            // The error is awaited rather than read at once, because it cannot be assumed that
            // validation has run when setText returns.
            running.waitFor("the email refused") { email.error() != null }
            assertEquals("Please enter a valid email address.", email.error())
            assertFalse(button.isEnabled)
            email.setText("ada@example.com")
            running.waitFor("the form valid") { button.isEnabled }
            button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            // 2500 - 1000 = 1500, so the gift card costs 1000 points.
            assertEquals(1500L, RewardsArea.points(backend))
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            // The body carries the typed values together with the reward's id and type.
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
            // The PayPal form has an address section and an account section behind one submit
            // button; all four views are re-read on each poll until the address shows its two
            // fields.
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
            // Submitting a valid address reveals the account section, which holds a single email
            // field.
            running.waitFor("the account section") { account.isShown && account.childCount == 1 }
            val email = account.getChildAt(0).findViewById<EditText>(ViewIds.text)
            email.setText("ada@")
            running.waitFor("the email refused") { email.error() != null }
            email.setText("ada@example.com")
            // A valid email alone does not enable the button; the checkable must also be ticked.
            checkable.performClick()
            running.waitFor("the account valid") { button.isEnabled }
            button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            // 2500 - 1500 = 1000, so PayPal cash costs 1500 points.
            assertEquals(1000L, RewardsArea.points(backend))
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            // The postcode is nested under userData, while the email sits at the top level of the
            // body.
            assertEquals(listOf("ada@example.com", "paypalCashReward", "N1 9GU"), listOf(body["email"], body["type"], (body["userData"] as Map<*, *>)["postcode"]))
        }
    }

    @Test
    fun theCashFormTakesTheAddressThenANewBankAccountAndRedeems() {
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            val form = openCashForm(scenario)
            running.waitFor("the bank section") { form.bank.isShown && form.bank.childCount == 2 }
            val (sortCode, accountNumber) = (0..1).map { form.bank.getChildAt(it).findViewById<EditText>(ViewIds.text) }
            // Four digits is too short for a sort code; the account number's eight digits raise no
            // error.
            sortCode.setText("1234")
            accountNumber.setText("12345678")
            running.waitFor("the sort code refused") { sortCode.error() != null }
            assertEquals("A sort code has 6 digits.", sortCode.error())
            sortCode.setText("123456")
            running.waitFor("the sort code accepted") { sortCode.error() == null }
            // Valid fields are not enough: the responsibility box has to be checked too.
            assertFalse(form.button.isEnabled)
            form.checkable.performClick()
            running.waitFor("the bank account valid") { form.button.isEnabled }
            form.button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            // 2500 - 2000 = 500, matching the 2000-point bank transfer.
            assertEquals(500L, RewardsArea.points(backend))
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            // A new account is sent as bankAccountData holding the sort code, and bankAccountToken
            // stays null.
            assertEquals(listOf("cashReward", "N1 9GU", "123456", null), listOf(body["type"], (body["userData"] as Map<*, *>)["postcode"],
                (body["bankAccountData"] as Map<*, *>)["sort_code"], body["bankAccountToken"]))
        }
    }

    @Test
    fun theCashFormPaysIntoAnExistingAccountOrANewOneAndAsksBeforeDiscarding() {
        // Reaches into the stub's cash form data and casts it to a mutable map, so an existing
        // account can be added before the form is loaded.
        @Suppress("UNCHECKED_CAST")
        val bankData = ((backend.dataObject("rewards")["forms"] as Map<*, *>)["cashReward"] as Map<*, *>)["bankAccountData"] as MutableMap<String, Any?>
        bankData["existingAccounts"] = listOf(mapOf("id" to "acct-1", "labels" to listOf("Current account", "**** 5678")))
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            val form = openCashForm(scenario)
            // The existing account is chosen at first: its radio checked, no new account's fields.
            running.waitFor("the existing account") { form.accounts.isShown && form.accounts.childCount == 1 }
            // Each existing account row is a Checkable view, so its checked state shows whether it
            // is the chosen account.
            val account = form.accounts.getChildAt(0) as Checkable
            assertTrue(account.isChecked)
            assertFalse(form.bank.isShown)
            // "Add a new bank account" asks for the fields; choosing the account again hides them.
            scenario.onActivity { it.findViewById<View>(ViewIds.titleText).performClick() }
            // Choosing a new account unchecks the existing one, and the button stays off until the
            // new fields are filled.
            running.waitFor("the new account's fields") { form.bank.isShown && !account.isChecked && !form.button.isEnabled }
            (account as View).performClick()
            // With the existing account chosen again, no bank fields are needed, so the button
            // becomes enabled.
            running.waitFor("the account chosen again") { !form.bank.isShown && form.button.isEnabled }
            // Leaving with typed values asks first; cancelling keeps the form.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            val discard = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(discard.isShowing)
            discard.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // The latest dialog is still the same instance, so cancelling closed it without
            // opening another one.
            running.waitFor("the discard dialog closed") { !discard.isShowing && ShadowDialog.getLatestDialog() === discard }
            form.button.getChildAt(0).performClick()
            confirmAndSeeCongratulations()
            val body = backend.lastRequest(REDEEM)!!.jsonObject()
            // Paying into an existing account sends its id as bankAccountToken and no
            // bankAccountData; this is the reverse of the new-account case.
            assertEquals(listOf("acct-1", null), listOf(body["bankAccountToken"], body["bankAccountData"]))
            assertEquals(500L, RewardsArea.points(backend))
        }
    }

    @Test
    fun aCashRedeemTheBackendRefusesShowsRedeemFailedAndKeepsTheForm() {
        @Suppress("UNCHECKED_CAST")
        val bankData = ((backend.dataObject("rewards")["forms"] as Map<*, *>)["cashReward"] as Map<*, *>)["bankAccountData"] as MutableMap<String, Any?>
        bankData["existingAccounts"] = listOf(mapOf("id" to "acct-1", "labels" to listOf("Current account")))
        ActivityScenario.launch<RewardsActivity>(RewardsActivity.createIntent(app)).use { scenario ->
            val form = openCashForm(scenario)
            // With an existing account pre-selected, the button is already enabled once the bank
            // section shows.
            running.waitFor("the existing account chosen") { form.accounts.isShown && form.accounts.childCount == 1 && form.button.isEnabled }
            // The balance drops below the reward's price before the redeem reaches the backend.
            backend.dataObject("rewards")["points"] = 1000.0
            form.button.getChildAt(0).performClick()
            confirm()
            var message: TextView? = null
            running.waitFor("redeem failed") {
                // The failure message is in the View hierarchy rather than Compose, so every
                // TextView under the decor view is scanned for one starting with the message.
                scenario.onActivity { message = it.window.decorView.texts().firstOrNull { text -> text.text.startsWith("The reward could not be redeemed") } }
                message != null
            }
            // The refused redeem charged nothing: the balance stays at the 1000 set before
            // submitting.
            assertEquals(1000L, RewardsArea.points(backend))
            // The form stays visible and submittable after the refusal.
            assertTrue(form.button.isShown && form.button.isEnabled)
        }
    }

    /**
     * Collects TextViews depth-first in child order; views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun View.texts(): List<TextView> = if (this is TextView) listOf(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()

    /**
     * Holds the cash form's views, found in one pass: the address and bank field groups, the list
     * of existing accounts, the submit button and the responsibility checkable.
     */
    private class CashForm(val address: FormView, val bank: FormView, val accounts: ViewGroup, val button: ProgressButton, val checkable: View) {
        fun fillAddress() {
            val (name, postcode) = (0..1).map { address.getChildAt(it).findViewById<EditText>(ViewIds.text) }
            name.setText("Ada Lovelace")
            postcode.setText("N1 9GU")
        }
    }

    /** Opens the bank transfer's cash form, fills the address and continues to the bank section. */
    private fun openCashForm(scenario: ActivityScenario<RewardsActivity>): CashForm {
        openReward("Bank transfer")
        running.waitForText("Cash paid into your bank account.")
        compose.onNode(hasText("Redeem") and hasClickAction()).performClick()
        var form: CashForm? = null
        running.waitFor("the cash form") {
            scenario.onActivity {
                // The address form is null until the cash form is inflated; only once it exists
                // are the other views read, in the same pass.
                it.findViewById<FormView>(ViewIds.addressForm)?.let { address ->
                    form = CashForm(address, it.findViewById(ViewIds.bankForm), it.findViewById(ViewIds.existingBankAccounts),
                        it.findViewById(ViewIds.submitButton), it.findViewById(ViewIds.checkableView))
                }
            }
            form?.address?.childCount == 2
        }
        // The form is returned after the address has been submitted, so callers start at the bank
        // section.
        return form!!.also { cash ->
            cash.fillAddress()
            running.waitFor("the address valid") { cash.button.isEnabled }
            cash.button.getChildAt(0).performClick()
        }
    }

    /** Confirms the form's redeem; the form is a view screen, the congratulations' Compose comes after it. */
    private fun confirmAndSeeCongratulations() {
        confirm()
        // assertExists throws while the text is missing; runCatching turns that into the false the
        // poll needs.
        running.waitFor("the congratulations") { runCatching { compose.onNodeWithText("Congratulations!").assertExists() }.isSuccess }
    }

    private fun confirm() {
        // Waits for the dialog to show before pressing it, since the confirmation may not be open
        // yet when the submit click returns.
        running.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The error the field's LabelOutlinedInput shows, null when none. */
    private fun EditText.error(): CharSequence? = ((parent.parent as LabelOutlinedInput).error).value

    private fun openReward(title: String) {
        // Waiting for the first catalogue entry makes sure the list has loaded before scrolling
        // for the title.
        running.waitForText("Bank transfer")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    private companion object {
        /**
         * Route keys take the form method plus path pattern, with placeholders as the stub backend
         * matches them.
         */
        const val REDEEM = "POST pubapis/{api_version}/{region}/redemptions/redemption/"
        const val VALIDATE = "POST pubapis/{api_version}/{region}/rewards/validate/"
    }
}

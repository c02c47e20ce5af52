/*
 * Drives the nickname sheet end to end on the stub backend. openFromTheStep builds a
 * GetStartedPresenter, collects its steps, loads the "nickname" step and shows the home sheet.
 * Each test then types into the sheet's single text field. The tests check the counter against a
 * 15-character limit, and after a save they check the stub's account data, the stored preference
 * and the nickname card. On a 500 reply they check for the failure notice and that the sheet stays
 * open. stop cancels the background collectors and stops the backend after each test.
 */
package com.dalnolix.home.tasks

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.data.widgets.widgetProviders.nickname.NicknameRefreshingWidgetProvider
import com.dalnolix.home.domain.getstarted.GetStartedStepsManager
import com.dalnolix.home.presentation.GetStartedPresenter
import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeStateHolder
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NavigationEvent
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.stub.backend.StubBackend
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The nickname sheet opened from the get-started nickname step: the step's load (as home's step tap
 * runs it) goes through GetStartedPresenter to the home sheet, which HomeStateRouter draws as
 * NicknameContent on NicknameViewModel; saving PATCHes personal_details/identity/ (AccountArea).
 */
@RunWith(RobolectricTestRunner::class)
class NicknameSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built as a field initializer so the seeded user, region and session are stored before any
     * binding below is read.
     */
    private val home = HomeTasksApp(compose)
    private val backend = home.backend
    private val holder = home.binding<HomeStateHolder>("homeStateHolder")
    /**
     * Filled by the presenter's navigation callback; openFromTheStep expects exactly one
     * NicknameNavigation in it.
     */
    private val events = mutableListOf<NavigationEvent>()

    @After
    fun stop() = home.stop()

    private fun openFromTheStep() {
        val steps = home.binding<GetStartedStepsManager>("getStartedStepsManager")
        home.latest(runBlocking {
            // observeSteps is a suspend call, so runBlocking obtains the flow; latest then
            // collects it on Dispatchers.IO until stop cancels that job.
            GetStartedPresenter(home.binding("itemSetStore"), holder, steps) { events += it }.observeSteps()
        })
        // The step's result is not used; the test waits for the holder's state instead.
        home.run("the step") { steps.loadStep("nickname") }
        home.running.waitFor("the nickname sheet") { holder.uiState.value is GetStartedUiEvent.GetStartedTask.UpdateNickname }
        assertEquals(listOf(NavigationEvent.NicknameNavigation), events)
        home.showSheet()
        // An empty field reads 0/15, so this text shows the sheet is drawn before any typing.
        home.running.waitForText("0/15")
    }

    /**
     * Reads the nickname preference once, falling back to the flow's default when nothing was
     * written.
     */
    private fun storedNickname() = runBlocking { home.running.appStore.getFlow(PreferenceKeys.nickname, "").first() }

    @Test
    fun theNicknameIsSavedAndShownOnItsCard() {
        openFromTheStep()
        compose.onNode(hasSetTextAction()).performTextInput("Alexa")
        // Five characters in "Alexa" give 5/15, showing the typed text reached the sheet before
        // the save tap.
        home.running.waitForText("5/15")
        compose.onNodeWithText("Save nickname").performClick()
        home.running.waitFor("the sheet to close") { holder.uiState.value == GetStartedUiEvent.Dismissed }
        @Suppress("UNCHECKED_CAST")
        assertEquals("Alexa", (backend.dataObject("account")["personal_details"] as Map<String, Any>)["nickname"])
        assertEquals("Alexa", storedNickname())
        // filterNotNull waits for a provider, and flatMapLatest follows its widget data; first
        // takes the first state emitted, which must already be the Success card for the assertion
        // to hold.
        val card = home.run("the nickname card") {
            home.binding<NicknameRefreshingWidgetProvider>("nicknameWidgetProvider").widgetProvider
                .filterNotNull().flatMapLatest { it.widgetData }.map { it?.state }.first()
        }
        assertEquals(HomeCard.NicknameCard.Success("Alexa"), card)
    }

    @Test
    fun aNicknameOverFifteenCharactersIsNotTaken() {
        openFromTheStep()
        // "Sixteen chars!!!" is 16 characters, one over the limit; the counter staying at 0/15
        // shows the whole input was refused, not cut to fifteen.
        compose.onNode(hasSetTextAction()).performTextInput("Sixteen chars!!!")
        // Lets the refused input settle before the counter is read.
        compose.waitForIdle()
        compose.onNodeWithText("0/15").assertExists()
        // "Fifteen chars!!" is exactly 15 characters, so it is accepted and the counter reads
        // 15/15.
        compose.onNode(hasSetTextAction()).performTextInput("Fifteen chars!!")
        home.running.waitForText("15/15")
        // The cast fails if the sheet has closed; otherwise the holder's UpdateNickname must carry
        // the accepted text.
        home.running.waitFor("the sheet's nickname") {
            (holder.uiState.value as GetStartedUiEvent.GetStartedTask.UpdateNickname).nickname == "Fifteen chars!!"
        }
    }

    @Test
    fun aFailedSaveKeepsTheSheetAndSaysSo() {
        // Registered before the sheet opens, so the save's PATCH gets a 500 reply with a detail
        // body.
        backend.on("PATCH pubapis/{api_version}/{region}/users/personal_details/identity/") {
            StubBackend.Response.json(500, mapOf("detail" to "down"))
        }
        openFromTheStep()
        compose.onNode(hasSetTextAction()).performTextInput("Alexa")
        home.running.waitForText("5/15")
        compose.onNodeWithText("Save nickname").performClick()
        val notices = home.binding<ItemSetStore>("itemSetStore").items
        // The failure shows up as an info notice with the error icon among ItemSetStore's items.
        home.running.waitFor("the failure notice") {
            NotificationUiState.NotificationInfo(DrawableResources.errorIcon, AppStrings.nicknameSaveFailed) in notices.value
        }
        // The sheet stays open and the preference keeps its default, so a failed save stores
        // nothing locally.
        assertTrue(holder.uiState.value is GetStartedUiEvent.GetStartedTask.UpdateNickname)
        assertEquals("", storedNickname())
    }
}

/*
 * Exercises the Plus tasks card from the home refresh through dismissing and rating its tasks,
 * against the stub's "plus" data. card turns the widget state provider's flow into the latest
 * state, and tasksOf reduces that state to task ids. openSheet sends a task to the
 * HomeStateHolder. Once showSheet has set content on an activity, the holder's state decides which
 * form is drawn. Each test starts with HomeRefresher's refresh. It then checks the card, the
 * stub's dismissed or rated records, the notices in ItemSetStore, or that the sheet stays open
 * after a 500 reply.
 */
package com.dalnolix.home.tasks

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.HomeRefresher
import com.dalnolix.home.data.widgets.widgetStateProviders.DalnoLixPlusWidgetStateProvider
import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeCard.DalnolixPlusTasks
import com.dalnolix.home.presentation.HomeStateHolder
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.plus.data.DalnoLixPlusRepository2
import com.dalnolix.stub.backend.StubBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Plus tasks card and its sheets: the home refresh checks the member (member:getDetails) and
 * syncs the tasks into Room; the card's dismiss and rate actions put their task on the home sheet,
 * which HomeStateRouter draws as FeedbackForm (DismissViewModel) or RatingForm (RateViewModel). The
 * rating form is taller than the default 470dp screen, so the test screen is 800dp high.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PlusTasksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = HomeTasksApp(compose)
    private val backend = home.backend
    private val holder = home.binding<HomeStateHolder>("homeStateHolder")

    @After
    fun stop() = home.stop()

    /**
     * Each emission is reduced to its state; latest keeps collecting it in the background until
     * stop.
     */
    private fun card() = home.latest(home.binding<DalnoLixPlusWidgetStateProvider>("dalnoLixPlusWidgetStateProvider")
        .getState(1, null, null).map { it.state })

    /**
     * Gives null for any card state other than the available one, so a wait on a list of ids keeps
     * going; the cast throws if a task is not a DalnoLixPlus promo card.
     */
    private fun tasksOf(card: HomeCard?) =
        (card as? DalnolixPlusTasks.AvailableDalnolixPlusTasks)?.tasks?.map { (it as HomeCard.PromoCard.DalnoLixPlus).id }

    /**
     * sendAction runs off the main thread through run, which returns once the action completes.
     */
    private fun openSheet(task: GetStartedUiEvent.GetStartedTask) = home.run("the sheet") { holder.sendAction(task) }

    @Test
    fun aVerifiedMemberDismissesOneTaskAndRatesTheOther() {
        home.run("the home refresh") { home.binding<HomeRefresher>("homeRefresher").refresh() }
        val card = card()
        // The card fills only after the refresh's sync, so the test waits for both seeded ids in
        // their order.
        home.running.waitFor("the tasks") { tasksOf(card.value) == listOf("plus-1", "plus-2") }
        val first = (card.value as DalnolixPlusTasks.AvailableDalnolixPlusTasks).tasks[0] as HomeCard.PromoCard.DalnoLixPlus
        // Compared as one pair, so a failure shows both the points text and the duration.
        assertEquals("1,500" to 10, first.points to first.duration)

        home.showSheet()
        openSheet(GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask("plus-1"))
        home.running.waitForText("DISMISS TASK")
        compose.onNode(hasSetTextAction()).performTextInput("Not for me")
        home.running.waitForText("Not for me") // the field shows the view model's feedback
        // The text alone can match more than one node; requiring a click action picks the button.
        compose.onNode(hasText("DISMISS TASK") and hasClickAction()).performClick()
        // Both must hold at once: the task has left the card and the holder is back on Dismissed.
        home.running.waitFor("the dismissal") { tasksOf(card.value) == listOf("plus-2") && holder.uiState.value == GetStartedUiEvent.Dismissed }
        // The stub records the dismissal with the typed reason.
        assertEquals(listOf(mapOf("taskId" to "plus-1", "reason" to "Not for me")), HomeTasksAreaData.plus(backend)["dismissed"])

        openSheet(GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask("plus-2"))
        home.running.waitForText("Submit rating")
        // Submitting stays disabled until a star is chosen.
        compose.onNode(hasText("Submit rating") and hasClickAction()).assertIsNotEnabled()
        // In that order index 4 is the fourth star, which the rated record below shows as 4.0.
        compose.onAllNodes(hasClickAction())[4].performClick() // the close icon, then the stars 1 to 5
        compose.onNode(hasSetTextAction()).performTextInput("Great")
        home.running.waitForText("Great")
        compose.onNode(hasText("Submit rating") and hasClickAction()).assertIsEnabled().performClick()
        // With the last task rated, the card reaches its loading state rather than an available
        // list.
        home.running.waitFor("the rating") { card.value == DalnolixPlusTasks.DalnolixPlusTasksLoading && holder.uiState.value == GetStartedUiEvent.Dismissed }
        // The stub holds the rating as the Double 4.0, so an Int 4 would not compare equal.
        assertEquals(listOf(mapOf("taskId" to "plus-2", "rating" to 4.0, "reason" to "Great")), HomeTasksAreaData.plus(backend)["rated"])
        assertTrue(NotificationUiState.NotificationSuccess(DrawableResources.successIcon, AppStrings.taskSubmittedMessage) in
            home.binding<ItemSetStore>("itemSetStore").items.value)
    }

    @Test
    fun aMemberNotVerifiedGetsNoTasks() {
        // Set before the refresh, so the member check meets a member still pending verification.
        HomeTasksAreaData.plus(backend)["member_status"] = "pending_verification"
        home.run("the home refresh") { home.binding<HomeRefresher>("homeRefresher").refresh() }
        val card = card()
        // The first non-null state is asserted to be the empty card, not the loading one.
        home.running.waitFor("the card") { card.value != null }
        assertEquals(DalnolixPlusTasks.DalnolixPlusTasksEmpty, card.value)
        // The member check was still requested.
        assertTrue(backend.lastRequest("GET pubapis/{api_version}/{region}/dalnolix-plus/member:getDetails") != null)
        // Nothing was synced into the repository's stored tasks.
        assertEquals(emptyList<Any>(), home.run("the stored tasks") { home.binding<DalnoLixPlusRepository2>("dalnoLixPlusRepository2").tasks.first() })
    }

    @Test
    fun aFailedDismissKeepsTheSheetAndSaysSo() {
        // Registered before the refresh, so only the dismiss call fails with 500.
        backend.on("POST pubapis/{api_version}/{region}/dalnolix-plus/member:dismissTask") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        home.run("the home refresh") { home.binding<HomeRefresher>("homeRefresher").refresh() }
        home.showSheet()
        openSheet(GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask("plus-1"))
        home.running.waitForText("DISMISS TASK")
        // The tap is made without typing any reason.
        compose.onNode(hasText("DISMISS TASK") and hasClickAction()).performClick()
        val notices = home.binding<ItemSetStore>("itemSetStore").items
        home.running.waitFor("the failure notice") {
            NotificationUiState.NotificationInfo(DrawableResources.errorIcon, AppStrings.genericErrorMessage) in notices.value
        }
        // The sheet stays on the dismiss task, and the stub still lists both seeded tasks.
        assertTrue(holder.uiState.value is GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask)
        assertEquals(2, HomeTasksAreaData.tasks(backend).size)
    }
}

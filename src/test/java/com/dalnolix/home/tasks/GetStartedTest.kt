/*
 * Checks the get-started card's state on the home tasks app. After a home refresh it becomes a
 * claim card for 500 points, and claiming adds them to the backend balance once with a success
 * notice, while a second claim is refused with a failure notice. An open last step gives a live
 * card whose countdown ticks by the second only when under an hour is left. card() follows the
 * current widget's data and keeps its latest state for the waits.
 */
package com.dalnolix.home.tasks

import android.os.Looper
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.HomeRefresher
import com.dalnolix.home.data.widgets.widgetProviders.getstarted.GetStartedWidgetProvider
import com.dalnolix.home.domain.GetStartedPointsUseCase
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeCard.PointsCard
import com.dalnolix.home.presentation.HomeCard.PointsCard.TaskState.LiveTask.TimeLeft
import com.dalnolix.home.presentation.ItemSetStore
import com.dalnolix.home.presentation.NotificationUiState
import com.dalnolix.stub.backend.RewardsArea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The get-started card as home shows it: the home refresh fetches the steps (cached under
 * get_started), the card's provider maps them, and claiming (HomeViewModel.claimPoints) posts
 * claimPoints; HomeTasksArea adds the points to the balance once.
 */
@RunWith(RobolectricTestRunner::class)
class GetStartedTest {
    private val home = HomeTasksApp()
    private val backend = home.backend

    @After
    fun stop() = home.stop()

    /**
     * flatMapLatest switches to the newest provider's widget data, so a replaced provider's states
     * stop reaching the card.
     */
    private fun card() = home.latest(home.binding<GetStartedWidgetProvider>("getStartedWidgetProvider").widgetProvider
        .filterNotNull().flatMapLatest { it.widgetData }.map { it?.state })

    @Test
    fun allStepsDoneTheCardClaimsThePointsOnce() {
        home.run("the home refresh") { home.binding<HomeRefresher>("homeRefresher").refresh() }
        val card = card()
        home.running.waitFor("the claim card") { card.value is PointsCard.ClaimPoints }
        // The claim card offers the steps' 500 points.
        assertEquals("500", (card.value as PointsCard.ClaimPoints).points)

        // Claiming goes through the use case; the card then returns to GetStarted, and a success
        // notice joins the item set store.
        val claim = home.binding<GetStartedPointsUseCase>("getStartedPointsUseCase")
        home.run("the claim") { claim.claimPoints() }
        home.running.waitFor("the claimed card") { card.value == PointsCard.GetStarted }
        val notices = home.binding<ItemSetStore>("itemSetStore").items
        home.running.waitFor("the claim notice") {
            NotificationUiState.NotificationSuccess(DrawableResources.successIcon, AppStrings.claimSuccessMessage) in notices.value
        }
        // This is the balance after the single claim that was accepted.
        assertEquals(3000L, RewardsArea.points(backend))

        // A second claim is refused by the backend: the points stay, the failure is shown.
        home.run("the claim") { claim.claimPoints() }
        home.running.waitFor("the failure notice") {
            NotificationUiState.NotificationInfo(DrawableResources.infoIcon, AppStrings.claimFailedMessage) in notices.value
        }
        // The refused claim leaves the balance unchanged.
        assertEquals(3000L, RewardsArea.points(backend))
    }

    /** The card while the last step is open with [timeLeft] seconds to go. */
    private fun liveCard(timeLeft: Double): MutableStateFlow<HomeCard?> {
        // Step 3 is opened and time_left is set before the refresh, so the fetched steps give a
        // live card with that much time left.
        HomeTasksAreaData.step(backend, 3)["completed"] = false
        HomeTasksAreaData.metadata(backend)["time_left"] = timeLeft
        home.run("the home refresh") { home.binding<HomeRefresher>("homeRefresher").refresh() }
        val card = card()
        home.running.waitFor("the live card") { card.value is PointsCard.TaskState.LiveTask }
        return card
    }

    @Test
    fun theCountdownTicksEverySecondOnlyInTheLastHour() {
        val card = liveCard(90.0)
        // 90 seconds shows as 1 minute, and 3 of 4 steps done shows as 75%.
        assertEquals(TimeLeft.MinutesTimeLeft(1), (card.value as PointsCard.TaskState.LiveTask).timeLeft)
        assertEquals("75%", (card.value as PointsCard.TaskState.LiveTask).percentage)
        // Idling 31 seconds takes 90 down to 59 seconds left, which is under a minute and shown in
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        home.running.waitFor("59 seconds left") { (card.value as PointsCard.TaskState.LiveTask).timeLeft == TimeLeft.SecondsTimeLeft(59) }
    }

    @Test
    fun overAnHourLeftTheCountdownDoesNotTick() {
        // 7200 seconds is two hours, above the hour in which the countdown ticks.
        val card = liveCard(7200.0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        Thread.sleep(300) // a tick would reach the card by now
        // After 61 seconds, the card still holds the HoursTimeLeft(2) set at the refresh, since no
        // tick has recomputed it.
        assertEquals(TimeLeft.HoursTimeLeft(2), (card.value as PointsCard.TaskState.LiveTask).timeLeft)
    }
}

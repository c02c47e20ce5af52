/*
 * Drives HomeActivity under Robolectric against the stub backend and checks the dashboard: which
 * cards show and in what order remote-config weights put them, where each card's tap leads, the
 * carousel's flash surveys, pull to refresh with its snackbar, the rate-app and in-app update
 * prompts through Play's fakes, and chat paging. Each test starts from the stores the init block
 * fills (gb-en region, 2,500 points, a session token) and from the first onboarding user's
 * features, to which enable adds more. Started screens are checked through RunningApp's
 * assertStarted and nextStarted, and after each test the backend stops and the shadow's update
 * store is cleared.
 */
package com.dalnolix.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity
import com.dalnolix.passivetracking.presentation.onboarding.PassiveTrackingOnboardingActivity
import com.dalnolix.reward.presentation.RewardsActivity
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.chat.data.ChatViewModel
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.home.presentation.ItemSetStore
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.dalnolix.home.tasks.HomeTasksAreaData
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The home dashboard on the running app (YGApplication's component, the stub backend) for a
 * signed-in user, started as sign-in and the launcher start it (HomeActivity.buildIntent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class HomeTest {
    /**
     * The rule is empty because each test launches its own activity through ActivityScenario;
     * RunningApp is handed it to wait for and find nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    /**
     * The stores are filled before any activity launches; the 2500 points here is what the
     * dashboard later shows as "2,500".
     */
    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.appStore.put(PreferenceKeys.userPoints, 2500L)
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
        // The first stub user gets exactly these five features, replacing whatever the backend
        // data held, so any other card shows only after enable adds its feature.
        @Suppress("UNCHECKED_CAST")
        (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()["features"] = mapOf(
            "chat_widget_app" to mapOf("configuration" to emptyMap<String, Any>()),
            "paid_survey" to mapOf("configuration" to emptyMap<String, Any>()),
            "daily_survey_v2" to mapOf("configuration" to emptyMap<String, Any>()),
            "feed" to mapOf("configuration" to emptyMap<String, Any>()),
            "rewards" to mapOf("configuration" to emptyMap<String, Any>()))
    }

    /**
     * Adds each named feature to the first onboarding user with an empty configuration, like those
     * set in init; the map plus keeps earlier features and overwrites one already there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun enable(vararg features: String) {
        val user = (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()
        user["features"] = user["features"] as Map<String, Any> + features.associateWith { mapOf("configuration" to emptyMap<String, Any>()) }
    }

    /**
     * The shown page of the task carousel with [text]: the carousel (the first pager below "Your
     * tasks") is scrolled by its own index action, again while a refresh takes it back to its start.
     */
    private fun showTask(index: Int, text: String): SemanticsNodeInteraction {
        // Several nodes can carry the text while the pager measures pages apart from drawing them,
        // so only a displayed one counts as shown.
        val shown = { compose.onAllNodesWithText(text).run { (0 until fetchSemanticsNodes().size).map { get(it) }.firstOrNull { it.isDisplayed() } } }
        // Each poll that finds no displayed node scrolls the carousel to [index] and answers
        // false, so if a refresh resets the pager to its start, the next poll scrolls it again.
        running.waitFor(text) {
            shown() != null || false.also {
                val title = compose.onNodeWithText("Your tasks").fetchSemanticsNode().boundsInRoot.top
                // Pagers are the nodes with both a scroll-to-index action and a horizontal scroll
                // range; the carousel is the pager whose top is nearest below the "Your tasks"
                // title.
                val pagers = compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
                val tops = pagers.fetchSemanticsNodes().map { it.boundsInRoot.top }
                // For example, with pager tops 100, 400 and 900 and the title at 300, the filter
                // keeps 400 and 900, min gives 400, and index 1 is scrolled; with no pager below
                // the title, min throws.
                pagers[tops.indexOf(tops.filter { it > title }.min())].performScrollToIndex(index)
            }
        }
        return shown()!!
    }

    @After
    fun stopBackend() {
        backend.stop()
        // The store lives in the shadow's companion and outlives the test, so it is cleared to
        // keep one test's fake out of the next.
        ShadowAppUpdateManagerFactory.store = null
    }

    @Test
    fun theDashboardShowsTheEnabledCardsInTheConfiguredOrder() {
        // The remote config's weights put rewards first and the task carousel last.
        val weights = listOf("nickname", "dalnolix_plus", "task_carousel", "passive_tracking", "daily_survey", "feed",
            "chat_widget_app", "rewards", "get_started").zip(listOf(0, 0, 100, 0, 300, 0, 200, 400, 0))
            .joinToString(",") { (card, weight) -> "\\\"$card\\\":{\\\"weight\\\":$weight}" }
        // The weights are escaped into a JSON string inside the file's object, so
        // home_weight_configuration holds text such as "rewards":{"weight":400} for the app to
        // parse again.
        val config = File.createTempFile("remote_config", ".json").apply { writeText("{\"home_weight_configuration\": \"{$weights}\"}") }
        // The property points the app at this file; it is cleared in finally, even when an
        // assertion fails, so later tests don't read it.
        System.setProperty("dalnolix.remoteConfig.file", config.path)
        try {
            ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
                running.waitForText("Your weekend plans")
                running.waitForText("Paid survey")
                // Only the four cards with non-zero weights are compared: rewards 400, daily 300,
                // chat 200 and the carousel with its paid survey 100, so their tops must come in
                // that order.
                val tops = listOf("Rewards", "Today's daily question", "Your weekend plans", "Paid survey").map { text ->
                    compose.onAllNodes(hasText(text)).fetchSemanticsNodes().first().boundsInRoot.top
                }
                // The list equals its ascending sort only when each top is at or below the one
                // before it.
                assertEquals(tops.sorted(), tops)
                // Points past the cheapest reward (100) open the rewards, not the history.
                running.waitForText("2,500")
                compose.onNodeWithText("2,500").performClick()
                running.assertStarted(RewardsActivity::class.java)
            }
        } finally {
            System.clearProperty("dalnolix.remoteConfig.file")
        }
    }

    @Test
    fun eachCardsTapOpensItsScreen() {
        // 50 points is below the cheapest reward of 100, so here the points tap opens the history
        // rather than the rewards.
        backend.dataObject("rewards")["points"] = 50
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            running.waitForText("Paid survey")
            // The taps run in turn within one scenario, and each started screen is checked before
            // the next tap.
            compose.onNodeWithContentDescription("Account").performClick()
            running.assertStarted(AccountActivity::class.java)
            running.waitForText("50")
            compose.onNodeWithText("50").performClick()
            running.assertStarted(HistoryActivity::class.java)
            compose.onNodeWithText("Rewards").performClick()
            running.assertStarted(RewardsActivity::class.java)
            compose.onNodeWithText("Your weekend plans").performClick()
            running.assertStarted(WebsiteActivity::class.java)
            // The chat card passes its conversation's chatUrl as the url extra.
            assertEquals("https://chat.example.com/c/weekend", running.nextStarted.getStringExtra("url"))
            // The carousel measures its pages apart from drawing them: the shown copy takes the tap.
            compose.onAllNodesWithText("Paid survey").run { (0 until fetchSemanticsNodes().size).map { get(it) }.first { it.isDisplayed() } }
                .performClick()
            running.assertStarted(WebSurveyActivity::class.java)
            // The paid survey's url is built on the stub backend's base URL.
            assertEquals(backend.baseUrl() + "surveys/paid/visa-holidays/", running.nextStarted.getStringExtra("url"))
            // The daily card shows its region's image (156 dp high) above its title.
            val daily = compose.onNodeWithText("Today's daily question").fetchSemanticsNode()
            val title = compose.onNodeWithText("Today's daily question", useUnmergedTree = true).fetchSemanticsNode()
            // boundsInRoot is in pixels, so 156 dp is scaled by the density; at a density of 2.0,
            // the title must sit more than 312 px below the top of the merged card node.
            assertTrue(title.boundsInRoot.top - daily.boundsInRoot.top > 156 * daily.layoutInfo.density.density)
            compose.onNodeWithText("Today's daily question").performClick()
            running.assertStarted(DailySurveyActivity::class.java)
        }
    }

    @Test
    fun theTaskCarouselShowsTheBackendsFlashSurveysAndEachTaskOpensItsScreen() {
        // The added features put the two flash surveys, refer a friend and what matters into the
        // carousel, and show the passive tracking invitation.
        enable("direct_v2", "refer_friend", "passive_tracking")
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Earn 120 points")
            running.waitForText("Refer a friend")
            running.waitForText("What matters")
            // Paid survey, the two flash surveys of users/flash-surveys/, refer a friend, what matters.
            showTask(1, "Earn 50 points").performClick()
            running.assertStarted(WebSurveyActivity::class.java)
            assertEquals("https://surveys.example.com/flash/flash-1", running.nextStarted.getStringExtra("url"))
            // The flash survey opens the web survey with its own survey type and visa extras.
            assertEquals("FLASH_SURVEY", running.nextStarted.getStringExtra("survey_type"))
            assertEquals("visa-flash-1", running.nextStarted.getStringExtra("visa"))
            showTask(3, "Refer a friend").performClick()
            // The share chooser is awaited, then read from the application's shadow of started
            // activities.
            running.waitFor("the share chooser") { shadowOf(running.app).peekNextStartedActivity() != null }
            val chooser = shadowOf(running.app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The shared text must be the single referral link the backend holds; values.single()
            // fails if there are none or several.
            @Suppress("DEPRECATION")
            assertEquals(backend.dataObject("notifications").let { (it["referral_links"] as Map<*, *>).values.single() },
                chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
            // Index 4 is the carousel's last page, what matters.
            showTask(4, "What matters").performClick()
            running.assertStarted(WebsiteActivity::class.java)
            assertEquals("https://chat.example.com/c/what-matters", running.nextStarted.getStringExtra("url"))
            // The passive tracking invitation opens that feature's onboarding.
            compose.onNodeWithText("You're invited to Pulse").performClick()
            running.assertStarted(PassiveTrackingOnboardingActivity::class.java)
        }
    }

    @Test
    fun aFailedPointsRefreshStillRefreshesTheCards() {
        // Only the points call fails; the chat card still showing means the cards were refreshed
        // regardless.
        backend.on("GET pubapis/{api_version}/{region}/users/points/") { StubBackend.Response.json(500, mapOf("detail" to "down")) }
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
        }
    }

    @Test
    fun pullToRefreshShowsTheNewDataAndItsNoticeAsASnackbar() {
        enable("get_started")
        // Step 3 is left open before launch, so the card shows 3 of 4 steps done; the refresh
        // below finds it completed.
        HomeTasksAreaData.step(backend, 3)["completed"] = false
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            running.waitForText("2,500")
            running.waitForText("Rate three brands")
            running.waitForText("Steps done: 3 out of 4")
            // The backend data changes only after the first load, so 3,100 points, the completed
            // step and the new conversation can reach the screen only through the refresh.
            backend.dataObject("rewards")["points"] = 3100
            HomeTasksAreaData.step(backend, 3)["completed"] = true
            @Suppress("UNCHECKED_CAST")
            (((backend.dataObject("home")["chat"] as Map<String, Any>)["convos"] as MutableMap<String, Any>)["for_you"] as MutableList<Any>)
                .add(0, mapOf("name" to "Summer holidays", "description" to "", "image" to "", "chatUrl" to "https://chat.example.com/c/summer", "type" to "convo"))
            // Only the requests made after this index belong to the refresh.
            val before = backend.requests().size
            // A swipe down on the first node with a scroll-to-index action pulls the refresh.
            compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput { swipeDown() }
            running.waitForText("3,100")
            running.waitForText("Summer holidays")
            // With all four steps completed, the get-started card offers to claim its points.
            running.waitForText("Claim points")
            // The step the refresh found completed is told in a snackbar, which goes after its time.
            running.waitForText("Step completed!")
            // The compose clock is moved on 5 seconds so that the snackbar's time runs out.
            compose.mainClock.advanceTimeBy(5_000)
            running.waitFor("the snackbar to go") { compose.onAllNodesWithText("Step completed!").fetchSemanticsNodes().isEmpty() }
            val component = running.app.generatedComponent()
            // Once the snackbar has gone, the item set store holds no notice.
            assertEquals(emptySet<Any>(), (component.javaClass.getDeclaredMethod("itemSetStore").apply { isAccessible = true }
                .invoke(component) as ItemSetStore).items.value)
            // Rewards, login data and points are refreshed before the cards.
            val paths = backend.requests().drop(before).map { it.path }
            // For points, features and rewards, the first matching request's index is taken, and
            // the latest of the three must come before the first convos request; for example,
            // indexes 0, 1 and 2 with convos at 3 pass.
            assertTrue(listOf("users/points/", "users/features/", "rewards/all/v2/").maxOf { last -> paths.indexOfFirst { it.endsWith(last) } } <
                paths.indexOfFirst { it.endsWith("convos/") })
        }
    }

    @Test
    fun withoutThePlayStoreTheRateAppFlagStaysForALaterStart() {
        // The flag is set before launch, so the dashboard's first start tries the review.
        runBlocking { running.appStore.put(PreferenceKeys.showRateAppDialog, true) }
        // The app's own client (AppModule's ReviewManagerFactory) on a host without the Play Store:
        // its request fails, the dashboard still shows and the flag stays for a later start.
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            // The flag still reads true once the dashboard shows, because the failed review
            // request leaves it as it was.
            assertEquals(true, runBlocking { running.appStore.getFlow(PreferenceKeys.showRateAppDialog, false).first() })
        }
    }

    @Test
    @Config(shadows = [ShadowAppUpdateManagerFactory::class, ShadowReviewManagerFactory::class])
    fun theRateAppFlagLaunchesThePlayStoresReviewAndIsReset() {
        runBlocking { running.appStore.put(PreferenceKeys.showRateAppDialog, true) }
        // Play's FakeReviewManager as the component's client: the dashboard launches the review it
        // got, and the finished review resets the flag.
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            // The poll waits until the flag reads false, which comes only after the fake review
            // has finished.
            running.waitFor("the flag reset") { runBlocking { !running.appStore.getFlow(PreferenceKeys.showRateAppDialog, false).first() } }
        }
    }

    /** Play's FakeAppUpdateManager as the update prompt's store, with an update of [priority], [staleDays] old. */
    private fun storeWithUpdate(priority: Int, staleDays: Int?) = FakeAppUpdateManager(running.app).apply {
        // The fake offers an update with available version code 2, at the given priority and
        // staleness.
        setUpdateAvailable(2)
        setUpdatePriority(priority)
        setClientVersionStalenessDays(staleDays)
        // The shadow's create hands this fake to the app in place of a store with no update.
        ShadowAppUpdateManagerFactory.store = this
    }

    @Test
    @Config(shadows = [ShadowAppUpdateManagerFactory::class, ShadowReviewManagerFactory::class])
    fun anActivePriorityUpdateIsOfferedOnceTwoDaysStaleAndCanBeDismissed() {
        // At priority 2 and one day stale, no prompt shows and the dashboard is shown instead.
        storeWithUpdate(priority = 2, staleDays = 1)
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            assertTrue(compose.onAllNodesWithText("Update available").fetchSemanticsNodes().isEmpty())
        }
        // The same priority at two days stale brings the optional prompt, which hides the
        // dashboard until NOT NOW is tapped.
        storeWithUpdate(priority = 2, staleDays = 2)
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("A new version of the app is available.")
            running.waitForText("You can update later.")
            assertTrue(compose.onAllNodesWithText("Your weekend plans").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("NOT NOW").performClick()
            running.waitForText("Your weekend plans")
        }
    }

    @Test
    @Config(shadows = [ShadowAppUpdateManagerFactory::class, ShadowReviewManagerFactory::class])
    fun anAcceptedFlexibleUpdateShowsItsDownloadThenAsksToInstall() {
        // At priority 3 with no staleness, the flexible update is offered straight away.
        val store = storeWithUpdate(priority = 3, staleDays = null)
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Update available")
            compose.onNodeWithText("UPDATE").performClick()
            running.waitFor("the store's confirmation") { store.isConfirmationDialogVisible }
            // The fake's steps act as the store: the user accepts, the download starts, and 100 of
            // 400 bytes arrive, which is 0.25.
            store.userAcceptsUpdate()
            store.downloadStarts()
            store.setTotalBytesToDownload(400)
            store.setBytesDownloaded(100)
            running.waitForText("Downloading the update")
            // ProgressBarRangeInfo(0.25, 0..1) matches a bar showing 100 of 400 bytes.
            running.waitFor("a quarter downloaded") { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).fetchSemanticsNodes().isNotEmpty() }
            store.downloadCompletes()
            running.waitForText("The update has been downloaded.")
            compose.onNodeWithText("INSTALL").performClick()
            running.waitFor("the install") { store.isInstallSplashScreenVisible }
        }
    }

    @Test
    @Config(shadows = [ShadowAppUpdateManagerFactory::class, ShadowReviewManagerFactory::class])
    fun aFinishedPriorityUpdateIsRequiredAndStartsTheImmediateFlow() {
        // At priority 4, even at 0 days stale, the update is required: there is no NOT NOW, and
        // UPDATE starts the immediate flow.
        val store = storeWithUpdate(priority = 4, staleDays = 0)
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Please update the app to keep using it.")
            assertTrue(compose.onAllNodesWithText("NOT NOW").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("UPDATE").performClick()
            running.waitFor("the immediate flow") { store.isImmediateFlowVisible }
        }
    }

    @Test
    fun theChatCardShowsTheConversationsOfTheChosenTab() {
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            compose.onNodeWithText("Latest").performClick()
            running.waitForText("This week's news")
            // The first convos request is for the default for_you tab, and the second is for the
            // tab that was tapped.
            assertEquals(listOf("for_you", "latest"), backend.requests().filter { it.path.endsWith("convos/") }.map { it.query["tab"] })
        }
    }

    @Test
    fun chatPagesLoadOnlyWhileTheLastPageWasFull() {
        @Suppress("UNCHECKED_CAST")
        ((backend.dataObject("home")["chat"] as MutableMap<String, Any>)["convos"] as MutableMap<String, Any>)["for_you"] = (1..12).map {
            mapOf("name" to "Convo $it", "description" to "", "image" to "", "chatUrl" to "https://chat.example.com/c/$it", "type" to "convo")
        }
        val component = running.app.generatedComponent()
        // The view model is taken from the component by reflection and driven directly, with no
        // activity.
        val chat = component.javaClass.getDeclaredMethod("chatViewModel").apply { isAccessible = true }.invoke(component) as ChatViewModel
        // refresh loads page 1 and the first loadMore loads page 2; page 2 was not full, so the
        // second loadMore sends no request.
        runBlocking {
            chat.refresh()
            chat.loadMore()
            chat.loadMore()
            assertEquals((1..12).map { "Convo $it" }, chat.observeState().first().items.map { it.title })
        }
        // Two convos requests in all, for pages 1 and 2.
        assertEquals(listOf("1", "2"), backend.requests().filter { it.path.endsWith("convos/") }.map { it.query["page"] })
    }
}

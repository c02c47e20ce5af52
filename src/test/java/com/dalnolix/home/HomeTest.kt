package com.dalnolix.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.account.presentation.AccountActivity
import com.dalnolix.account.presentation.history.HistoryActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import com.dalnolix.daily.presentation.survey.DailySurveyActivity
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity
import com.dalnolix.reward.presentation.RewardsActivity
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.chat.data.ChatViewModel
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The home dashboard on the running app (YGApplication's component, the stub backend) for a
 * signed-in user, started as sign-in and the launcher start it (HomeActivity.buildIntent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val backend = running.backend

    init {
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.appStore.put(PreferenceKeys.userPoints, 2500L)
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
        @Suppress("UNCHECKED_CAST")
        (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()["features"] = mapOf(
            "chat_widget_app" to mapOf("configuration" to emptyMap<String, Any>()),
            "paid_survey" to mapOf("configuration" to emptyMap<String, Any>()),
            "daily_survey_v2" to mapOf("configuration" to emptyMap<String, Any>()),
            "feed" to mapOf("configuration" to emptyMap<String, Any>()),
            "rewards" to mapOf("configuration" to emptyMap<String, Any>()))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theDashboardShowsTheEnabledCardsInTheConfiguredOrder() {
        // The remote config's weights put rewards first and the task carousel last.
        val weights = listOf("nickname", "dalnolix_plus", "task_carousel", "passive_tracking", "daily_survey", "feed",
            "chat_widget_app", "rewards", "get_started").zip(listOf(0, 0, 100, 0, 300, 0, 200, 400, 0))
            .joinToString(",") { (card, weight) -> "\\\"$card\\\":{\\\"weight\\\":$weight}" }
        val config = File.createTempFile("remote_config", ".json").apply { writeText("{\"home_weight_configuration\": \"{$weights}\"}") }
        System.setProperty("dalnolix.remoteConfig.file", config.path)
        try {
            ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
                running.waitForText("Your weekend plans")
                running.waitForText("Paid survey")
                val tops = listOf("Rewards", "Today's daily question", "Your weekend plans", "Paid survey").map { text ->
                    compose.onAllNodes(hasText(text)).fetchSemanticsNodes().first().boundsInRoot.top
                }
                assertEquals(tops.sorted(), tops)
                running.waitForText("2,500")
            }
        } finally {
            System.clearProperty("dalnolix.remoteConfig.file")
        }
    }

    @Test
    fun eachCardsTapOpensItsScreen() {
        backend.dataObject("rewards")["points"] = 50
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            running.waitForText("Paid survey")
            compose.onNodeWithContentDescription("Account").performClick()
            running.assertStarted(AccountActivity::class.java)
            running.waitForText("50")
            compose.onNodeWithText("50").performClick()
            running.assertStarted(HistoryActivity::class.java)
            compose.onNodeWithText("Rewards").performClick()
            running.assertStarted(RewardsActivity::class.java)
            compose.onNodeWithText("Your weekend plans").performClick()
            running.assertStarted(WebsiteActivity::class.java)
            assertEquals("https://chat.example.com/c/weekend", running.nextStarted.getStringExtra("url"))
            // The carousel measures its pages apart from drawing them: the shown copy takes the tap.
            compose.onAllNodesWithText("Paid survey").run { (0 until fetchSemanticsNodes().size).map { get(it) }.first { it.isDisplayed() } }
                .performClick()
            running.assertStarted(WebSurveyActivity::class.java)
            assertEquals(backend.baseUrl() + "surveys/paid/visa-holidays/", running.nextStarted.getStringExtra("url"))
            compose.onNodeWithText("Today's daily question").performClick()
            running.assertStarted(DailySurveyActivity::class.java)
        }
    }

    @Test
    fun theChatCardShowsTheConversationsOfTheChosenTab() {
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            compose.onNodeWithText("Latest").performClick()
            running.waitForText("This week's news")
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
        val chat = component.javaClass.getDeclaredMethod("chatViewModel").apply { isAccessible = true }.invoke(component) as ChatViewModel
        runBlocking {
            chat.refresh()
            chat.loadMore()
            chat.loadMore()
            assertEquals((1..12).map { "Convo $it" }, chat.observeState().first().items.map { it.title })
        }
        assertEquals(listOf("1", "2"), backend.requests().filter { it.path.endsWith("convos/") }.map { it.query["page"] })
    }
}

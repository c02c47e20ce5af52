package com.dalnolix.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.HomeActivity
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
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
            "feed" to mapOf("configuration" to emptyMap<String, Any>()),
            "refer_friend" to mapOf("configuration" to emptyMap<String, Any>()),
            "rewards" to mapOf("configuration" to emptyMap<String, Any>()))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theDashboardShowsTheEnabledCardsInTheConfiguredOrder() {
        ActivityScenario.launch<HomeActivity>(HomeActivity.buildIntent(running.app, 0)).use {
            running.waitForText("Your weekend plans")
            running.waitForText("Rewards")
            val tops = listOf("Your tasks", "Your weekend plans", "Rewards").map { text ->
                compose.onAllNodes(hasText(text)).fetchSemanticsNodes().first().boundsInRoot.top
            }
            assertEquals(tops.sorted(), tops)
        }
    }
}

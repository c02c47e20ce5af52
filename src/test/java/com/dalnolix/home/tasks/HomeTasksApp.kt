package com.dalnolix.home.tasks

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.dalnolix.RunningApp
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.home.presentation.GetStartedUiEvent
import com.dalnolix.home.presentation.HomeStateHolder
import com.dalnolix.home.presentation.composables.HomeStateRouter
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The running app for a signed-in user whose features enable the get-started and Plus cards, with
 * the component's bindings by name (home's screen, their caller, reads them the same way).
 */
class HomeTasksApp(compose: ComposeTestRule? = null) {
    val running = RunningApp(compose)
    val backend = running.backend
    private val component = running.app.generatedComponent()
    private val jobs = mutableListOf<Job>()

    init {
        @Suppress("UNCHECKED_CAST")
        val user = (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>)[0]
        user["features"] = mapOf("get_started" to mapOf("configuration" to emptyMap<String, Any>()),
            "dalnolix_plus" to mapOf("configuration" to emptyMap<String, Any>()))
        runBlocking {
            running.appStore.put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            running.sessionStore.put(PreferenceKeys.token, "session-token-1")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> binding(name: String): T =
        component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T

    /** Keeps the latest value of [flow], collected as home's screen collects its cards. */
    fun <T> latest(flow: Flow<T>): MutableStateFlow<T?> {
        val latest = MutableStateFlow<T?>(null)
        jobs += CoroutineScope(Dispatchers.IO).launch { flow.collect { latest.value = it } }
        return latest
    }

    /**
     * Shows the home bottom sheet as HomeScreenContent does: HomeStateRouter's content for the task
     * the HomeStateHolder holds, on a Hilt activity (home's fragment is its host in the app).
     */
    fun showSheet(): ActivityScenario<ComponentActivity> {
        val holder = binding<HomeStateHolder>("homeStateHolder")
        val scenario = ActivityScenario.launch<ComponentActivity>(
            android.content.Intent().setClassName(running.app, "com.dalnolix.account.presentation.about.AboutActivity"))
        scenario.onActivity {
            it.setContent {
                val state by holder.uiState.collectAsState()
                (state as? GetStartedUiEvent.GetStartedTask)?.let { task -> HomeStateRouter.HomeStateContent(task) }
            }
        }
        return scenario
    }

    /**
     * Runs [block] off the main thread and waits for it while the main looper runs, as the app's
     * work hops to the main dispatcher (a runBlocking on the main thread would stall it).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> run(what: String, block: suspend () -> T): T {
        val result = CompletableDeferred<T>()
        jobs += CoroutineScope(Dispatchers.IO).launch { result.completeWith(runCatching { block() }) }
        running.waitFor(what) { result.isCompleted }
        return result.getCompleted()
    }

    fun stop() {
        jobs.forEach { it.cancel() }
        backend.stop()
    }
}

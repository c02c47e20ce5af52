package com.dalnolix

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.YGApplication
import com.dalnolix.app.data.StoreModule
import com.dalnolix.stub.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/**
 * The app as its host runs it in a test: YGApplication on the stub backend, with empty stores (the
 * DataStores outlive a test, one instance per file). Waits run the main looper, and Compose when
 * given, since the app works on IO threads and the stub on its own.
 */
class RunningApp(private val compose: ComposeTestRule? = null) {
    val backend = StubBackend.startAndPointApp()
    val app = ApplicationProvider.getApplicationContext<YGApplication>()
    val module = StoreModule()
    val appStore = module.provideDataStoreAdapter(module.provideAppDataStoreWrapper(app))
    val sessionStore = module.provideSecureDataStoreAdapter(module.provideInstallationDataStoreWrapper(app))

    /** The intent of the activity the last [assertStarted] saw. */
    lateinit var nextStarted: Intent

    init {
        runBlocking {
            appStore.clear()
            sessionStore.clear()
        }
    }

    fun assertStarted(activity: Class<*>) {
        waitFor(activity.simpleName) { shadowOf(app).peekNextStartedActivity() != null }
        nextStarted = shadowOf(app).nextStartedActivity
        assertEquals(activity.name, nextStarted.component!!.className)
    }

    fun waitForText(text: String) = waitFor(text) {
        compose!!.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** A loaded machine (parallel builds) runs the app's threads many times slower: the deadline is generous. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what, requests: ${backend.requests()}" }
            shadowOf(Looper.getMainLooper()).idle()
            compose?.waitForIdle()
            Thread.sleep(10)
        }
    }
}

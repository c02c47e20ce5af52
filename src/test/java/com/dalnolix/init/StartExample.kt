package com.dalnolix.init

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.YGApplication
import com.dalnolix.app.data.StoreModule
import com.dalnolix.network.region
import com.dalnolix.onboarding.data.repository.RegionCodec
import com.dalnolix.stub.backend.StubBackend
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (mvn -B -q test -Dtest=StartExample, -Dstart.session=true for a
 * returning user): what the host does. The stub backend serves on a loopback port, Robolectric
 * creates YGApplication from the manifest and launches the launcher activity, then each activity
 * the app starts; it prints what the screen shows and saves target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartExample {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = StubBackend.startAndPointApp()
        val app = ApplicationProvider.getApplicationContext<YGApplication>()
        println("stub backend: ${backend.baseUrl()}")
        if (System.getProperty("start.session") == "true") {
            // A returning user: the stub's live session, its region, and features the cards show.
            val module = StoreModule()
            runBlocking {
                module.provideSecureDataStoreAdapter(module.provideInstallationDataStoreWrapper(app)).put(PreferenceKeys.token, "session-token-1")
                module.provideDataStoreAdapter(module.provideAppDataStoreWrapper(app))
                    .put(PreferenceKeys.selectedRegion, RegionCodec(Moshi.Builder().build()).encodeRegion(region("gb-en")))
            }
            @Suppress("UNCHECKED_CAST")
            (backend.dataObject("onboarding")["users"] as List<MutableMap<String, Any>>).first()["features"] =
                listOf("chat_widget_app", "paid_survey", "daily_survey_v2", "rewards").associateWith { mapOf("configuration" to emptyMap<String, Any>()) }
        }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val scenarios = mutableListOf<ActivityScenario<Activity>>()
        while (true) {
            println("launching ${intent.component!!.className}")
            val scenario = ActivityScenario.launch<Activity>(intent).also(scenarios::add)
            val next = settle()
            if (next == null) {
                scenario.onActivity { show(it) }
                break
            }
            intent = next
        }
        println("requests: ${backend.requests()}")
        // Later tests in this sandbox start on a cleared store, which the screens' collectors must not see.
        scenarios.forEach { it.close() }
        backend.stop()
    }

    /** Lets the app work for up to 10 s; the intent of the next activity it starts, if any. */
    private fun settle(): android.content.Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            shadowOf(ApplicationProvider.getApplicationContext<YGApplication>()).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity) {
        println("screen of ${activity.javaClass.simpleName}:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val file = File("target/start-screenshot.png")
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** The texts on screen: of text views, and of the nodes of Compose content. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ComposeView -> nodeTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::nodeTexts)
}

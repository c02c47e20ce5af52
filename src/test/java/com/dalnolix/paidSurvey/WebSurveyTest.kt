package com.dalnolix.paidSurvey

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dalnolix.R
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.daily.presentation.survey.signIn
import com.dalnolix.paidSurvey.domain.SurveyGateway
import com.dalnolix.paidSurvey.presentation.survey.SurveyViewModel
import com.dalnolix.paidSurvey.presentation.survey.WebSurveyActivity
import com.dalnolix.stub.backend.StubBackend
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * The web survey, started with the Intent home builds (HomeInteractionRouter: a paid survey's or a
 * flash survey's card), for a signed-in user on the stub backend. The survey platform's pages are
 * played by the test: it fetches the platform's last page and hands the page it goes on to to the
 * WebView's client, as the host's web engine would.
 */
@RunWith(RobolectricTestRunner::class)
class WebSurveyTest {
    private val running = RunningApp()
    private val backend = running.backend
    private val app = running.app

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun finishingAPaidSurveyCountsItsPointsUpOnceAndCloses() {
        signIn(running)
        val page = backend.baseUrl() + "surveys/paid/visa-holidays/"
        val activity = open(page, SurveyViewModel.SurveyType.PAID_SURVEY, "visa-holidays")
        // A page of the survey itself finishes nothing.
        goTo(activity, page + "question/2/")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.surveyComplete).visibility)
        // The panelist finishes: the platform credits the points and goes on to the account page.
        goTo(activity, finish(page))
        goTo(activity, finish(page))
        val points = activity.findViewById<TextView>(ViewIds.subtitle_text)
        // 2,500 points before, 500 for the survey: the counter runs up to the new balance.
        waitAnimating("the new points") { points.text.toString() == "3,000" }
        waitAnimating("the screen to close") { activity.isFinishing }
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "paid_survey_complete" })
    }

    @Test
    fun aPointsRefreshOutlastingThreeSecondsStillCompletesTheSurvey() {
        signIn(running)
        val release = CountDownLatch(1)
        backend.on("GET pubapis/{api_version}/{region}/users/points/") { release.await(); StubBackend.Response.ok(mapOf("points" to 0)) }
        try {
            val page = backend.baseUrl() + "surveys/paid/visa-holidays/"
            val activity = open(page, SurveyViewModel.SurveyType.PAID_SURVEY, "visa-holidays")
            goTo(activity, finish(page))
            waitAnimating("the screen to close") { activity.isFinishing }
            assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "paid_survey_complete" })
        } finally {
            release.countDown()
        }
    }

    @Test
    fun theAvailableSurveyIsStoredForHomeAndAWelcomeOneCompletesAsWelcome() {
        signIn(running)
        @Suppress("UNCHECKED_CAST")
        val paid = (backend.dataObject("surveys")["paid_surveys"] as List<MutableMap<String, Any>>)[0]
        paid["isWelcome"] = true
        // What the home card reads (HomeInteractionRouter's PaidSurveyTaskClick opens its url and visa).
        val component = app.generatedComponent()
        val gateway = component.javaClass.getDeclaredMethod("surveyGateway").apply { isAccessible = true }.invoke(component) as SurveyGateway
        runBlocking { gateway.fetchSurveys() }
        val stored = runBlocking { gateway.primaryProvider.first() }!!
        assertEquals(listOf(backend.baseUrl() + "surveys/paid/visa-holidays/", "visa-holidays", true), listOf(stored.url, stored.visa, stored.isWelcome))

        val activity = open(stored.url, SurveyViewModel.SurveyType.PAID_SURVEY, stored.visa!!)
        // The screen reads the welcome flag from the refreshed stored survey while the panelist answers.
        val viewModel = ViewModelProvider(activity)[SurveyViewModel::class.java]
        running.waitFor("the welcome flag") { ReflectionHelpers.getField<Boolean>(viewModel, "welcomeSurvey") }
        goTo(activity, finish(stored.url))
        waitAnimating("the screen to close") { activity.isFinishing }
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "welcome_survey_complete" })
        // A completed survey is no longer available: the stored one is cleared.
        runBlocking { gateway.fetchSurveys() }
        assertNull(runBlocking { gateway.primaryProvider.first() })
    }

    @Test
    fun aFinishedFlashSurveyClosesWithoutTheCompletionView() {
        signIn(running)
        val activity = open("https://surveys.example.com/flash/flash-1", SurveyViewModel.SurveyType.FLASH_SURVEY, "flash-1")
        goTo(activity, "https://account.panel.example/")
        waitAnimating("the screen to close") { activity.isFinishing }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.surveyComplete).visibility)
        assertEquals("flash-1", FirebaseAnalytics.getInstance(app).loggedEvents.single { it.name == "direct_survey_complete" }.params!!.getString("visa"))
    }

    @Test
    fun theCloseMenuClosesTheSurveyWithoutPoints() {
        signIn(running)
        val activity = open(backend.baseUrl() + "surveys/paid/visa-holidays/", SurveyViewModel.SurveyType.PAID_SURVEY, "visa-holidays")
        activity.onOptionsItemSelected(RoboMenuItem(ViewIds.closeSurveyItem))
        assertTrue(activity.isFinishing)
        assertFalse(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "paid_survey_complete" })
    }

    @Test
    fun theSurveyAsksForDarkStatusBarIconsOverItsLightBackground() {
        signIn(running)
        val activity = open(backend.baseUrl() + "surveys/paid/visa-holidays/", SurveyViewModel.SurveyType.PAID_SURVEY, "visa-holidays")
        val flags = activity.window.decorView.systemUiVisibility
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @Test
    fun aFileInputOfThePageGetsWhatThePhotoPickerReturns() {
        signIn(running)
        val activity = open(backend.baseUrl() + "surveys/paid/visa-holidays/", SurveyViewModel.SurveyType.PAID_SURVEY, "visa-holidays")
        val webView = activity.findViewById<WebView>(ViewIds.webView)
        var picked: Array<Uri>? = null
        assertTrue(shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { picked = it }, null))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picker/0/7")))
        assertEquals(listOf("content://media/picker/0/7"), picked!!.map { it.toString() })
    }

    @Test
    fun aRecreatedSurveyScreenLoadsItsPageAgain() {
        signIn(running)
        val page = backend.baseUrl() + "surveys/paid/visa-holidays/"
        ShadowChoreographer.setPaused(true)
        val intent = WebSurveyActivity.createIntent(app, page, SurveyViewModel.SurveyType.PAID_SURVEY, visa = "visa-holidays")
        val controller = Robolectric.buildActivity(WebSurveyActivity::class.java, intent).create().start().resume().visible()
        running.waitFor("the page") { shadowOf(controller.get().findViewById<WebView>(ViewIds.webView)).lastLoadedUrl != null }
        // A configuration change (the device turned) builds a new screen and WebView on the same
        // view model. Robolectric's last step, giving the new window the focus, needs a frame the
        // paused frames hold back and throws: the new screen is created and shown by then.
        try {
            controller.recreate()
        } catch (e: NullPointerException) {
            assertTrue(e.stackTrace.any { it.methodName == "windowFocusChanged" })
        }
        val webView = controller.get().findViewById<WebView>(ViewIds.webView)
        running.waitFor("the page on the new screen") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    private fun open(url: String, type: SurveyViewModel.SurveyType, visa: String): WebSurveyActivity {
        // The spinner loops until the page reports 100%, which Robolectric's WebView never does:
        // frames are paused, and run as the clock moves once the host has reported the page loaded.
        ShadowChoreographer.setPaused(true)
        val intent = WebSurveyActivity.createIntent(app, url, type, visa = visa)
        val activity = Robolectric.buildActivity(WebSurveyActivity::class.java, intent).create().start().resume().visible().get()
        val webView = activity.findViewById<WebView>(ViewIds.webView)
        running.waitFor("the page") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
        // The window manager tells the window its app is visible (the Lottie art plays only then).
        ReflectionHelpers.callInstanceMethod<Unit>(activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        return activity
    }

    private fun goTo(activity: WebSurveyActivity, url: String) {
        val webView = activity.findViewById<WebView>(ViewIds.webView)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The platform's last page: where it sends the panelist (no redirect followed). */
    private fun finish(page: String) = (URL(page + "complete/").openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        getHeaderField("Location").also { disconnect() }
    }

    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The completion view animates: the main looper's clock moves on while waiting. */
    private fun waitAnimating(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what, requests: ${backend.requests()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}

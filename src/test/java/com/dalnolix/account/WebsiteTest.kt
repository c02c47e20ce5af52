package com.dalnolix.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.dalnolix.AppStrings
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.website.WebsiteActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The website screen, started with the Intent its callers build (terms, privacy, lottery winners, ...). */
@RunWith(RobolectricTestRunner::class)
class WebsiteTest {
    private val running = RunningApp()
    private val app = running.app

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun websiteLoadsThePageEmbeddedAndHandsOpaqueLinksToOtherApps() {
        // The loading indicator loops until the page reports 100%, which Robolectric's WebView never
        // does: frames are not drawn here, and the window is never focused (that needs a frame).
        ShadowChoreographer.setPaused(true)
        val intent = WebsiteActivity.createIntent(app, "https://www.example.com/terms/", AppStrings.termsLabel)
        val activity = Robolectric.buildActivity(WebsiteActivity::class.java, intent).create().start().resume().visible().get()
        val webView = activity.findViewById<WebView>(ViewIds.webView)
        running.waitFor("the page") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://www.example.com/terms/?yg-embed=true", shadowOf(webView).lastLoadedUrl)
        assertEquals("Terms and conditions", activity.findViewById<Toolbar>(ViewIds.toolbar).title)
        // The page finishes loading (the host's web engine reports it), which stops the indicator;
        // frames may then run, as the clock moves.
        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:help@example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Compose" } })
        assertEquals(true, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mailto:help@example.com"))
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("mailto:help@example.com", started.dataString)
    }
}

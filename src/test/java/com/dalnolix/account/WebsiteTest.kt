package com.dalnolix.account

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.dalnolix.AppStrings
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.website.WebsiteActivity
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
    fun websiteLoadsThePageEmbeddedUnderItsTitle() {
        // The loading indicator loops until the page reports 100%, which Robolectric's WebView never
        // does: frames are not drawn here, and the window is never focused (that needs a frame).
        ShadowChoreographer.setPaused(true)
        val intent = WebsiteActivity.createIntent(app, "https://www.example.com/terms/", AppStrings.termsLabel)
        val activity = Robolectric.buildActivity(WebsiteActivity::class.java, intent).create().start().resume().visible().get()
        val webView = activity.findViewById<WebView>(ViewIds.webView)
        running.waitFor("the page") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://www.example.com/terms/?yg-embed=true", shadowOf(webView).lastLoadedUrl)
        assertEquals("Terms and conditions", activity.findViewById<Toolbar>(ViewIds.toolbar).title)
    }
}

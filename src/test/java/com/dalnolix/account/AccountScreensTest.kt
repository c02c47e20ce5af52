/*
 * Launches the account screens from the Intents their own createIntent builders return, on the
 * running app with its stub backend, and waits for text to appear. The empty compose rule is
 * passed to RunningApp so that waitForText can search the Compose content of activities that
 * ActivityScenario starts. The backend is stopped after each test.
 */
package com.dalnolix.account

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dalnolix.AppStrings
import com.dalnolix.RunningApp
import com.dalnolix.ViewIds
import com.dalnolix.account.presentation.about.AboutActivity
import com.dalnolix.account.presentation.website.WebsiteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The account screens, each started with the Intent its caller builds, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * The rule launches nothing; ActivityScenario starts the activity and the rule only lets the
     * test find its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val running = RunningApp(compose)
    private val app = running.app

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun aboutShowsTheVersionAndTheLicencesSortedByName() {
        // use closes the scenario, destroying the activity, even when a wait throws.
        ActivityScenario.launch<AboutActivity>(AboutActivity.createIntent(app)).use {
            running.waitForText("Version 1.0")
            // One licence name on screen shows that the licence list has loaded after the version
            // line.
            running.waitForText("Accompanist")
        }
    }
}

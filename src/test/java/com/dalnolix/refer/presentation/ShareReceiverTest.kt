package com.dalnolix.refer.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.YGApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home refer card's share (ShareLauncher) opens the chooser; the app the user picks comes back
 * through the chooser's IntentSender to ShareReceiver, which tracks it.
 */
@RunWith(RobolectricTestRunner::class)
class ShareReceiverTest {
    @Test
    fun theChosenAppOfAShareIsTracked() {
        val app = ApplicationProvider.getApplicationContext<YGApplication>()
        ShareLauncher(app).shareLink("https://www.example.com/join/abc")

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.example.com/join/abc", shared.getStringExtra(Intent.EXTRA_TEXT))

        // The system, once the user picks an app, fills in the chosen component and sends.
        val sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share"))
        sender.sendIntent(app, 0, chosen, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("refer_friend_share_channel_tap", event.name)
        assertEquals("org.example.chat", event.params.getString("channel"))
    }
}

package com.dalnolix.refer.presentation

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.app.YGApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receiver is injected by the app component and tracks the app a referral was shared to. */
@RunWith(RobolectricTestRunner::class)
class ShareReceiverTest {
    @Test
    fun tracksTheChosenApp() {
        val app = ApplicationProvider.getApplicationContext<YGApplication>()
        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "org.example.chat.Share"))
        ShareReceiver().onReceive(app, chosen)
        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("refer_friend_share_channel_tap", event.name)
        assertEquals("org.example.chat", event.params.getString("channel"))
    }
}

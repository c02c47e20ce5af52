/*
 * Starts the app through RunningApp and polls NotificationManagerCompat until five channels exist.
 * It then checks the full set of channel ids and the name and description of two of them.
 */
package com.dalnolix.notifications

import androidx.core.app.NotificationManagerCompat
import com.dalnolix.RunningApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start creates its notification channels (NotificationChannelSetup via NotificationFetcher). */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {
    private val running = RunningApp()

    @After
    fun stopBackend() = running.backend.stop()

    @Test
    fun theStartCreatesEachChannelWithItsNameAndDescription() {
        val manager = NotificationManagerCompat.from(running.app)
        // Polled rather than read once; the wait ends only when the count is exactly five.
        running.waitFor("the channels") { manager.notificationChannels.size == 5 }
        // Maps each channel id to its name and description, so a channel missing from the map
        // compares as null.
        val channels = manager.notificationChannels.associate { it.id to (it.name.toString() to it.description) }
        assertEquals("Daily results" to "Results of the daily questions you answered", channels["daily_results"])
        assertEquals("Daily questions" to "New daily questions to answer", channels["daily"])
        assertEquals(setOf("gryphon", "daily", "daily_results", "passive_tracking", "direct_survey"), channels.keys)
    }
}

/*
 * Drives AppsFlyerTracker against the AppsFlyerLib instance and reads back what was logged. The
 * test logs a plain event, then a user-properties event with a number and an over-long text, then
 * flushes. Flushing must leave no customer user id.
 */
package com.dalnolix.analytics

import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {

    @Test
    fun logsThroughAppsFlyerAndFlushForgetsTheUser() {
        val appsFlyer = AppsFlyerLib.getInstance()
        val tracker = AppsFlyerTracker(ApplicationProvider.getApplicationContext(), appsFlyer)
        // Set before the flush so that the final null check shows flush cleared it.
        appsFlyer.setCustomerUserId("person-1")

        tracker.logEvent("signup_complete")
        tracker.setUserProperties(buildEvent("redeem") {
            addParam { key = "points"; value = 500 }
            // 150 characters, over the 100-character cut the tracker applies to text params.
            addParam { key = "title"; value = "x".repeat(150) }
        })
        tracker.flush()

        // takeLast(2) limits the check to the two events logged here, whatever the shared instance
        // already held.
        val (plain, redeem) = appsFlyer.loggedEvents.takeLast(2)
        assertEquals("signup_complete", plain.name)
        assertEquals("redeem", redeem.name)
        assertEquals(500, redeem.values["points"])
        // Text params are cut to 100 characters.
        assertEquals(100, (redeem.values["title"] as CharSequence).length)
        assertNull(appsFlyer.customerUserId)
    }
}

/*
 * Builds the onboarding view model over an AppUpdateController backed by Play's
 * FakeAppUpdateManager, with staleness days per priority taken from remote config. offeredTypes
 * puts an update on the fake store, subscribes to the unprocessed updates, starts the check and
 * idles the main looper, then returns the update types emitted. Each test instance gets a fresh
 * store and view model.
 */
package com.dalnolix.update

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalnolix.onboarding.OnboardingViewModel
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The update check the onboarding screen runs, with Play's fake store: the remote config asks a
 * priority-4 update to be 3 days stale first, a priority-5 one not at all.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store = FakeAppUpdateManager(app)
    /**
     * FirebaseRemoteConfig loads its values when first made, from remote_config.json on the
     * classpath or from the file named by dalnolix.remoteConfig.file.
     */
    private val viewModel = OnboardingViewModel(AppUpdateController(store,
        StalenessDaysValidator(PriorityStalenessDaysProvider(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)), Moshi.Builder().build())),
        UpdateTypeMapper()))

    /** The types offered, each marked processed as the onboarding screen does when it opens it. */
    private fun offeredTypes(priority: Int, staleDays: Int): List<Int> {
        store.setUpdateAvailable(2)
        store.setUpdatePriority(priority)
        store.setClientVersionStalenessDays(staleDays)
        // Subscribing before startUpdate records every emission of the check.
        val updates = viewModel.unprocessedUpdates.test()
        viewModel.startUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        // Marking each update processed is what lets the last subscription in the cancel test see
        // none.
        return updates.values().map { it.isProcessed = true; it.updateOptions.appUpdateType() }
    }

    @Test
    fun aStaleHighPriorityUpdateIsOfferedAsImmediate() {
        assertEquals(listOf(AppUpdateType.IMMEDIATE), offeredTypes(priority = 4, staleDays = 3))
    }

    @Test
    fun anUpdateNotYetStaleEnoughIsNotOffered() {
        // Priority 4 needs 3 stale days; 2 falls one short, so nothing is emitted.
        assertEquals(emptyList<Int>(), offeredTypes(priority = 4, staleDays = 2))
    }

    @Test
    fun aCancelledFlexibleUpdateIsNotOfferedAgain() {
        assertEquals(listOf(AppUpdateType.FLEXIBLE), offeredTypes(priority = 2, staleDays = 0))
        // RequestCode with RESULT_CANCELED reports the flexible flow as cancelled; the check that
        // follows then emits no unprocessed update.
        viewModel.handleActivityResult(AppUpdateController.RequestCode, android.app.Activity.RESULT_CANCELED)
        viewModel.startUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.unprocessedUpdates.test().values().size)
    }
}

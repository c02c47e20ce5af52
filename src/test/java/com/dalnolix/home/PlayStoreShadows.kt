package com.dalnolix.home

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test shadows of Play's client factories: where the app builds its update client
 * (`PromptToUpdate`'s) and review client (`AppModule`'s), they hand out Play's own test fakes, which
 * do the store's part on a host without the Play Store.
 */
@Implements(AppUpdateManagerFactory::class, isInAndroidSdk = false)
class ShadowAppUpdateManagerFactory {
    companion object {
        /** The store a test set up; without one, a store with no update. */
        var store: FakeAppUpdateManager? = null

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store ?: FakeAppUpdateManager(context)
    }
}

@Implements(ReviewManagerFactory::class, isInAndroidSdk = false)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}

/*
 * Timber tree that forwards log entries to Firebase Crashlytics, dropping only verbose, debug and
 * info priorities. Each forwarded entry sets priority, message and, when given, tag as custom
 * keys, then records the throwable as a non-fatal exception or, without one, appends the message
 * to the Crashlytics log.
 */
package com.dalnolix.app

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber.Tree

class CrashlyticsTree(
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
) : Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Only warnings and more severe entries are reported
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // These keys are overwritten on each forwarded entry, so they hold the latest entry's
        // values; a null tag leaves the previous tag in place.
        crashlytics.setCustomKey(KEY_PRIORITY, priority)
        crashlytics.setCustomKey(KEY_MESSAGE, message)
        if (tag != null) {
            crashlytics.setCustomKey(KEY_TAG, tag)
        }

        if (throwable != null) {
            crashlytics.recordException(throwable)
        } else {
            crashlytics.log(message)
        }
    }

    companion object {
        private const val KEY_PRIORITY = "priority"
        private const val KEY_TAG = "tag"
        private const val KEY_MESSAGE = "message"
    }
}

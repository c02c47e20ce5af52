package com.dalnolix.app

import android.content.Context
import java.util.UUID

/**
 * The install's own id (push subscriptions are keyed by it): made once, kept in its own
 * preferences file, so clearing the user's stores on logout leaves it.
 */
class DeviceIdProvider(context: Context) : Identifiable {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @Synchronized
    override fun getId(): String =
        preferences.getString(KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    private companion object {
        const val FILE = "device_id"
        const val KEY = "id"
    }
}

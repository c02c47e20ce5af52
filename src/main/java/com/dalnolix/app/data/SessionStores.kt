/*
 * Defines the process-wide session DataStore on Context, which imports the default shared
 * preferences on first access.
 */
package com.dalnolix.app.data

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "session",
    produceMigrations = { ctx -> createMigrations(ctx) }
)

// Migrates the app's default shared preferences into the session store
private fun createMigrations(context: Context): List<DataMigration<Preferences>> {
    // With no key set given, all keys are migrated and then removed from that file.
    return listOf(SharedPreferencesMigration(context, "${context.packageName}_preferences"))
}

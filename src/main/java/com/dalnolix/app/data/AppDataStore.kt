package com.dalnolix.app.data

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Use the 'preferencesDataStore' delegate to create a single instance of the DataStore.
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app",
    produceMigrations = { context -> createMigrations(context) }
)

// Migrates the old "per_installation" shared preferences into this DataStore.
private fun createMigrations(context: Context): List<DataMigration<Preferences>> {
    // Runs on the first DataStore access. It copies the keys of that SharedPreferences file into
    // this store and then removes them from the file.
    return listOf(SharedPreferencesMigration(context, "per_installation"))
}

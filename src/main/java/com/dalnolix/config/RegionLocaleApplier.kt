/*
 * Reads the saved region from the app's preference DataStore and, if it parses, makes that
 * region's locale the JVM default and returns a context whose configuration uses it. With no
 * parsed region, the given context is returned unchanged.
 */
package com.dalnolix.config

import android.content.Context
import android.content.res.Configuration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.squareup.moshi.Moshi
import com.dalnolix.app.PreferenceKeys
import com.dalnolix.app.data.DataStoreWrapper
import com.dalnolix.app.data.appDataStore
import com.dalnolix.onboarding.data.model.Region
import com.dalnolix.onboarding.data.repository.RegionCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Locale

object RegionLocaleApplier {

    /**
     * Blocks the calling thread until the DataStore gives its first value. A missing preference is
     * read as an empty string and passed to parseRegion unchanged.
     */
    private fun readRegion(dataStore: DataStore<Preferences>): Region? = runBlocking {
        val moshi = Moshi.Builder().build()
        val adapter = RegionCodec(moshi)
        val stored = DataStoreWrapper(dataStore).observe(PreferenceKeys.selectedRegion, "").first()
        adapter.parseRegion(stored)
    }


    fun applyRegionLocale(base: Context): Context {
        val region = readRegion(base.appDataStore)
        var localized = base
        region?.let { r ->
            val locale = LocaleFactory().createLocale(r.countryCode, r.languageCode)
            // Sets the process-wide default, so Locale.getDefault() elsewhere also reports the
            // region's locale, not only the returned context.
            Locale.setDefault(locale)
            // Apply the locale via Configuration and return a derived context.
            val config = Configuration(base.resources.configuration)
            config.setLocale(locale)
            // Copying the base configuration keeps every other setting and changes only the
            // locale. If createConfigurationContext yields null, the base context is kept.
            localized = base.createConfigurationContext(config) ?: base
        }
        return localized
    }
}

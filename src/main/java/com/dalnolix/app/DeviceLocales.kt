/*
 * Exposes the device's preferred locale list, in priority order, as a Kotlin list.
 */
package com.dalnolix.app

import androidx.core.os.LocaleListCompat
import java.util.Locale

class DeviceLocales {

    /**
     * lazy reads the list once, so later language changes are not seen by this instance.
     */
    val locales: List<Locale> by lazy { loadDeviceLocales() }

    private fun loadDeviceLocales(): List<Locale> {
        val androidLocales = LocaleListCompat.getAdjustedDefault()
        return buildList {
            for (index in 0 until androidLocales.size()) {
                add(androidLocales[index]!!)
            }
        }
    }
}

/*
 * Supplies the battery screen's four localized labels as a flow built from AbResources. Only the
 * keys it later reads are requested, and each resource map that comes back becomes one Strings
 * value.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery

import com.dalnolix.app.AbResources
import com.dalnolix.app.extensions.MapStringExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BatteryOptimizationStringsProvider(private val abResources: AbResources) {

    fun getStrings(): Flow<Strings> {
        // Every key read in the map below is listed here, so a new label needs an entry in both
        // places.
        val stringKeys = setOf(
            "passive_tracking_battery_optimization_title",
            "passive_tracking_battery_optimization_description",
            "passive_tracking_battery_optimization_need_help",
            "passive_tracking_settings_button"
        )

        // If the upstream flow fails, catch logs the exception and the flow ends without emitting
        // anything more.
        return abResources.getResources(stringKeys).map {
            // Puts getStringOrEmpty in scope as an extension on the resource map.
            with(MapStringExtensions) {
                Strings(
                    title = it.getStringOrEmpty("passive_tracking_battery_optimization_title"),
                    description = it.getStringOrEmpty("passive_tracking_battery_optimization_description"),
                    needHelp = it.getStringOrEmpty("passive_tracking_battery_optimization_need_help"),
                    goToSettings = it.getStringOrEmpty("passive_tracking_settings_button")
                )
            }
        }.catch { Timber.e(it) }
    }

    /**
     * Display texts for the screen, one for each requested key.
     */
    data class Strings(
        val title: String,
        val description: String,
        val needHelp: String,
        val goToSettings: String,
    )

    private companion object
}

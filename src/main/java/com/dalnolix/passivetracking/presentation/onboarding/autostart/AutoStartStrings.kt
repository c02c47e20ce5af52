/*
 * Requests the five text keys of the Auto Start screen from AbResources and maps each emitted
 * key-to-text map into one Strings value. Each field is read with getStringOrEmpty under the same
 * literal key that was requested. The screen's view model can then expose these values to the
 * fragment.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart

import com.dalnolix.app.AbResources
import com.dalnolix.app.extensions.MapStringExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AutoStartStrings(private val abResources: AbResources) {

    fun loadStrings(): Flow<Strings> = abResources.getResources(
        setOf(
            "passive_tracking_auto_start_title",
            "passive_tracking_auto_start_description",
            "passive_tracking_auto_start_need_help",
            "done",
            "passive_tracking_settings_button",
        ),
    ).map { strings ->
        with(MapStringExtensions) {
            // Fields are bound by name, not by the order of the key set, so goToSettings reads the
            // settings button key and done reads the shared done key.
            Strings(
                title = strings.getStringOrEmpty("passive_tracking_auto_start_title"),
                description = strings.getStringOrEmpty("passive_tracking_auto_start_description"),
                needHelp = strings.getStringOrEmpty("passive_tracking_auto_start_need_help"),
                goToSettings = strings.getStringOrEmpty("passive_tracking_settings_button"),
                done = strings.getStringOrEmpty("done"),
            )
        }
    }.catch { Timber.e(it) }

    /**
     * Plain holder for the screen texts. As a data class, two emissions with identical texts
     * compare equal.
     */
    data class Strings(
        val title: String,
        val description: String,
        val needHelp: String,
        val goToSettings: String,
        val done: String,
    )
}

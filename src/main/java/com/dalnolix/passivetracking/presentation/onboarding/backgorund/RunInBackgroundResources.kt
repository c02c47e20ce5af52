/*
 * Loads the run-in-background screen's texts as a stream by making one AbResources request for
 * five keys. Each map that request emits becomes a Strings value. A collector receives a new
 * Strings every time the underlying map changes.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund

import com.dalnolix.app.AbResources
import com.dalnolix.app.extensions.MapStringExtensions.getStringOrEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RunInBackgroundResources(
    private val abResources: AbResources,
) {

    data class Strings(
        val title: String,
        val description: String,
        val needHelp: String,
        val goToSettings: String,
        val done: String,
    ) {
    }

    /**
     * An error from the resource flow is only logged, and the flow then completes without a value,
     * so collectors stop getting updates instead of failing.
     */
    fun loadStrings(): Flow<Strings> =
        abResources
            .getResources(
                setOf(
                    KEY_TITLE,
                    KEY_DESCRIPTION,
                    KEY_NEED_HELP,
                    KEY_DONE,
                    KEY_SETTINGS_BUTTON,
                ),
            )
            .map(::toStrings)
            .catch { Timber.e(it) }

    /**
     * Reads each field from the map by its key with getStringOrEmpty; the settings-button key
     * fills goToSettings.
     */
    private fun toStrings(map: Map<String, String>): Strings {
        return Strings(
            title = map.getStringOrEmpty(KEY_TITLE),
            description = map.getStringOrEmpty(KEY_DESCRIPTION),
            needHelp = map.getStringOrEmpty(KEY_NEED_HELP),
            goToSettings = map.getStringOrEmpty(KEY_SETTINGS_BUTTON),
            done = map.getStringOrEmpty(KEY_DONE),
        )
    }

    /**
     * These keys are both requested from AbResources and used to read its map back; done has no
     * screen prefix.
     */
    private companion object {
        private const val KEY_TITLE = "passive_tracking_run_in_background_title"
        private const val KEY_DESCRIPTION = "passive_tracking_run_in_background_description"
        private const val KEY_NEED_HELP = "passive_tracking_run_in_background_need_help"
        private const val KEY_DONE = "done"
        private const val KEY_SETTINGS_BUTTON = "passive_tracking_settings_button"
    }
}

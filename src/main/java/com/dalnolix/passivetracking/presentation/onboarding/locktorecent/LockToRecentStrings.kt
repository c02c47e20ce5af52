/*
 * Loads the four texts for the lock-to-recent screen from AbResources by key and turns each
 * emitted key-to-text map into a Strings value. An exception in the flow is logged with Timber and
 * ends the flow without emitting anything further, so collectors may never get a value.
 */
package com.dalnolix.passivetracking.presentation.onboarding.locktorecent

import com.dalnolix.app.AbResources
import com.dalnolix.app.extensions.MapStringExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class LockToRecentStrings(private val abResources: AbResources) {

    /**
     * These keys are sent in the request set and used again to read the returned map, so each pair
     * must match.
     */
    private companion object {
        const val TITLE = "passive_tracking_lock_to_recent_title"
        const val DESCRIPTION = "passive_tracking_lock_to_recent_description"
        const val NEED_HELP = "passive_tracking_lock_to_recent_need_help"
        const val DONE = "done"
    }

    data class Strings(
        val title: String,
        val description: String,
        val needHelp: String,
        val done: String,
    )

    fun loadStrings(): Flow<Strings> {
        return abResources.getResources(
            setOf(
                TITLE,
                DESCRIPTION,
                NEED_HELP,
                DONE,
            ),
        ).map { strings ->
            with(MapStringExtensions) {
                // The arguments are positional and must keep the title, description, needHelp,
                // done order of the constructor.
                Strings(
                    strings.getStringOrEmpty(TITLE),
                    strings.getStringOrEmpty(DESCRIPTION),
                    strings.getStringOrEmpty(NEED_HELP),
                    strings.getStringOrEmpty(DONE),
                )
            }
        }.catch { ex -> Timber.e(ex) }
    }
}

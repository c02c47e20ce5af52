/*
 * Submits one answer on the IO dispatcher and reports the outcome as events on the user bus. A
 * cleared event always goes out first. SuspectService's true result then becomes a loaded event,
 * and false becomes an updated event.
 */
package com.dalnolix.suspect.user.data

import com.dalnolix.suspect.user.data.UserEvent.UserClearedEvent
import com.dalnolix.suspect.user.data.UserEvent.UserErrorEvent
import com.dalnolix.suspect.user.data.UserEvent.UserLoadedEvent
import com.dalnolix.suspect.user.data.UserEvent.UserUpdatedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class SuspectCheckController(
    private val suspectService: SuspectService,
    private val suspectStateRepository: UserEventBus,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun runSuspectCheck(answer: String) = withContext(ioDispatcher) {
        suspectStateRepository.emitEvent(UserClearedEvent)
        try {
            val result = suspectService.submitAnswer(answer)
            suspectStateRepository.emitEvent(
                if (result) {
                    UserLoadedEvent
                } else {
                    UserUpdatedEvent
                }
            )
        } catch (e: Exception) {
            // Failures that SuspectService rethrows after logging end up here, so they are logged
            // a second time before the error event.
            timber.log.Timber.e(e)
            suspectStateRepository.emitEvent(UserErrorEvent)
        }
    }
}

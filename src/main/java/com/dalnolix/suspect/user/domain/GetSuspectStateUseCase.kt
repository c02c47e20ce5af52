/*
 * Hands out the UserEventBus flow unchanged as the suspect state stream.
 */
package com.dalnolix.suspect.user.domain

import com.dalnolix.suspect.user.data.UserEventBus

class GetSuspectStateUseCase(
    private val suspectStateRepository: UserEventBus
) {
    fun getSuspectState() = suspectStateRepository.asFlow()
}

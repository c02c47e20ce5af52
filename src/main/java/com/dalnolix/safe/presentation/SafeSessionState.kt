package com.dalnolix.safe.presentation

import com.dalnolix.safe.model.SafeSession
import com.plaid.link.configuration.LinkTokenConfiguration

sealed interface SafeSessionState {
    /** Nothing started yet. */
    data object Idle : SafeSessionState

    /** The session is running: Plaid opens once the backend gave its link token ([configuration]). */
    data class Launch(val session: SafeSession, val configuration: LinkTokenConfiguration?) : SafeSessionState

    data class Finished(val result: SafeSessionResult) : SafeSessionState
}

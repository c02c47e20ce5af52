/*
 * Two pause-screen states: paused with its timer data, or not paused.
 */
package com.dalnolix.passivetracking.presentation.manage

import com.dalnolix.passivetracking.domain.TimerData

sealed interface PauseState {
    data class Paused(val timer: TimerData) : PauseState
    object NotPausedState : PauseState
}

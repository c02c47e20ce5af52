/*
 * Pairs a countdown progress fraction with formatted remaining time; EMPTY means no pause.
 */
package com.dalnolix.passivetracking.domain

data class TimerData(val progress: Float, val timeLeft: String) {

    fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = TimerData(0f, "00:00:00")
    }
}

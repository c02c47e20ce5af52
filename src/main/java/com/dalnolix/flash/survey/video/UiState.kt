/*
 * Describes what the video screen shows: playback progress with preformatted time strings, or an
 * error, both with a flag for visible controls.
 */
package com.dalnolix.flash.survey.video

sealed class UiState {
    abstract val controlsVisible: Boolean

    data class InProgress(
        override val controlsVisible: Boolean = false,
        val playWhenReady: Boolean = false,
        val elapsedTime: String = "",
        val remainingTime: String = "",
        val progress: Float = 0f,
        val playbackState: PlaybackState = PlaybackState.IDLE,
    ) : UiState()

    data class Error(override val controlsVisible: Boolean) : UiState()
}

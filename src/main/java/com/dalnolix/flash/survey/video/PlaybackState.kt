/*
 * Maps the player's integer playback codes one to one onto named states.
 */
package com.dalnolix.flash.survey.video

enum class PlaybackState(val code: Int) {
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4);

    companion object {
        fun fromCode(code: Int): PlaybackState {
            // A code outside 1 to 4 throws NoSuchElementException.
            return values().first { it.code == code }
        }
    }
}

/*
 * Draws the player's play/pause icon button, and the icon follows the playback flags: pause while
 * playing, replay once the state is ENDED, play in every other case. The button only forwards taps
 * to the supplied toggle, so the caller decides what a tap does in each state.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Restore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings
import com.dalnolix.flash.survey.video.PlaybackState

@Composable
fun PlayPauseButton(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    state: PlaybackState,
    playPauseToggle: () -> Unit
) {
    // Every tap calls the same callback whichever icon is showing, so switching between pause,
    // replay and play is the caller's job.
    IconButton(
        onClick = {
            playPauseToggle()
        },
        modifier = modifier
    ) {
        // isPlaying is checked before the ENDED state, so the pause icon wins if both happen to
        // hold.
        if (isPlaying) {
            Icon(
                imageVector = Icons.Filled.Pause,
                contentDescription = stringResource(AppStrings.pause),
                modifier = Modifier.Companion.size(40.dp),
                tint = Color.White
            )
        } else if (state == PlaybackState.ENDED) {
            Icon(
                imageVector = Icons.Filled.Restore,
                contentDescription = stringResource(AppStrings.replay),
                modifier = Modifier.Companion.size(40.dp),
                tint = Color.White
            )
        } else {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = stringResource(AppStrings.play),
                modifier = Modifier.Companion.size(40.dp),
                tint = Color.White
            )
        }
    }
}

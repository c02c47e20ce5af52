/*
 * Chooses the controls drawn over the video from the player's UiState. On error it shows a centred
 * retry button, and while buffering it shows a loading indicator. During other in-progress states
 * it shows a centred play/pause button with a rewind button to its left. Clicks go straight to the
 * caller's callbacks, and no state is kept here.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dalnolix.flash.survey.video.PlaybackState
import com.dalnolix.flash.survey.video.UiState

@Composable
fun VideoControls(
    modifier: Modifier = Modifier,
    playerState: UiState,
    onPlayPauseClick: () -> Unit,
    onRewindClick: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // Despite its name, loadingRef positions the retry button, not the loading indicator.
        val (buttonRef, rewindRef, loadingRef) = createRefs()
        when (playerState) {
            is UiState.Error -> {
                RetryButton(
                    modifier = Modifier.constrainAs(loadingRef) {
                        centerTo(parent)
                    },
                    onTryAgainClick = onTryAgainClick
                )
            }

            is UiState.InProgress -> {
                // Any playback state other than BUFFERING shows the play/pause and rewind pair.
                // PlayPauseButton receives the playback state alongside playWhenReady.
                when (playerState.playbackState) {
                    PlaybackState.BUFFERING -> {
                        LoadingIndicator(modifier = modifier)
                    }

                    else -> {
                        PlayPauseButton(
                            modifier = Modifier.constrainAs(buttonRef) {
                                centerTo(parent)
                            },
                            isPlaying = playerState.playWhenReady,
                            state = playerState.playbackState,
                            playPauseToggle = onPlayPauseClick
                        )
                        RewindButton(
                            // Placed to the left of the play/pause button, vertically centred on it
                            modifier = Modifier.constrainAs(rewindRef) {
                                // The rewind button's end edge sits 48 dp left of the play/pause
                                // button's start edge. Because it is placed relative to buttonRef,
                                // that reference must keep its own constraint.
                                end.linkTo(buttonRef.start, margin = 48.dp)
                                centerVerticallyTo(buttonRef)
                            },
                            onRewindClick = onRewindClick
                        )
                    }
                }
            }
        }
    }
}

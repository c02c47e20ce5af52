/*
 * Shows a video surface with controls when a player controller exists, otherwise a black rounded
 * placeholder. The controller's progress flow drives screen-on, the tap-to-show layer and the
 * controls, while user actions call back into controller methods.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.flash.survey.video.VideoPlayer as PlayerController
import com.dalnolix.flash.survey.video.UiState

private fun currentPlayerState(state: State<UiState>): UiState {
    return state.value
}

@Composable
fun VideoControlsOverlay(
    modifier: Modifier,
    isFullScreen: Boolean,
    onFullScreenClick: () -> Unit,
    playerController: PlayerController?,
) {
    if (playerController != null) {
        // Every emission recomposes this function, and each read below takes the latest UiState.
        val state = playerController.progressFlow.collectAsState()

        Box(modifier = modifier.background(Color.Black)) {
            VideoPlayer(
                modifier = Modifier.align(Alignment.Center),
                exoPlayer = playerController.player,
                keepScreenOn = (currentPlayerState(state) as? UiState.InProgress)?.playWhenReady ?: false,
            )

            // While the controls are hidden, a tap anywhere brings them back
            if (!currentPlayerState(state).controlsVisible) {
                TapGestureOverlay(
                    modifier = Modifier.matchParentSize(),
                    playerController = playerController,
                )
            }

            // Drawn after the tap layer, so the controls sit on top of it. Retry calls
            // preparePlayer again.
            VideoPlayerControls(
                modifier = Modifier.matchParentSize(),
                onFullScreenClick = onFullScreenClick,
                videoPlayerState = currentPlayerState(state),
                isFullScreen = isFullScreen,
                onPlayPauseClick = playerController::togglePlayback,
                hideControllers = playerController::hideControls,
                onRewindClick = playerController::rewindTenSeconds,
                onTryAgainClick = playerController::preparePlayer,
            )
        }
    } else {
        // The corner radius is whatever pxToDpInt returns for 4, used directly as dp.
        val shape = RoundedCornerShape(DensityUtils.pxToDpInt(4).dp)
        Box(
            modifier = modifier
                .clip(shape)
                .background(Color.Black)
                .fillMaxSize(),
        )
    }
}

/*
 * Draws a dimmed overlay of video controls that fades with the controlsVisible flag of UiState.
 * VideoPlayerControls runs the fade and decides whether the overlay is composed at all.
 * PlayerOverlay stacks a full-size tap layer, a fullscreen button, the centre controls and, only
 * while the state is InProgress, a progress bar with times. Tapping empty space calls
 * hideControllers.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalnolix.flash.survey.video.UiState

@Composable
fun VideoPlayerControls(
    modifier: Modifier = Modifier,
    onFullScreenClick: () -> Unit,
    videoPlayerState: UiState,
    isFullScreen: Boolean,
    onPlayPauseClick: () -> Unit,
    hideControllers: () -> Unit,
    onRewindClick: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    val targetVisibility = videoPlayerState.controlsVisible
    // Keying remember on the visibility resets this flag to true on every change, so the overlay
    // is composed again before a fade-in starts. After a fade-out the effect sets it to false,
    // which removes the overlay and its tap targets.
    var shouldRenderAfterAnimation by remember(targetVisibility) { mutableStateOf(true) }
    // Starting at 0 makes the first appearance fade in from transparent. It is remembered without
    // a key, so a reversal during a fade continues from the current alpha.
    val animatedAlpha = remember { Animatable(0f) }

    // Fade the overlay in or out, then stop rendering it once it is hidden
    LaunchedEffect(videoPlayerState.controlsVisible) {
        // A new controlsVisible value cancels the running effect mid-fade, so the assignment below
        // only runs for a fade that completes.
        animatedAlpha.animateTo(if (videoPlayerState.controlsVisible) 1f else 0f,
            animationSpec = tween(250, easing = LinearEasing))
        shouldRenderAfterAnimation = videoPlayerState.controlsVisible
    }

    if (shouldRenderAfterAnimation) {
        PlayerOverlay(
            modifier =
                Modifier
                    .alpha(animatedAlpha.value)
                    .background(Color.Black.copy(alpha = 0.6f * animatedAlpha.value))
                    .then(modifier),
            videoPlayerState,
            isFullScreen,
            onFullScreenClick,
            onPlayPauseClick,
            hideControllers,
            onRewindClick,
            onTryAgainClick,
        )
    }
}

@Composable
private fun PlayerOverlay(
    modifier: Modifier = Modifier,
    playerState: UiState,
    isFullScreen: Boolean,
    onFullScreenClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    hideControllers: () -> Unit,
    onRewindClick: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This tap layer is placed first, so the buttons composed after it sit on top and keep
        // their own clicks. indication = null shows no ripple.
        Box(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { hideControllers.invoke() })
        )
        FullScreenButton(
            modifier = Modifier.align(Alignment.TopEnd),
            isFullScreen = isFullScreen,
            onFullScreenClick
        )
        VideoControls(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            playerState = playerState,
            onPlayPauseClick = onPlayPauseClick,
            onRewindClick = onRewindClick,
            onTryAgainClick = onTryAgainClick,
        )

        // The is-check smart-casts playerState, which gives access to the timing fields read
        // below.
        if (playerState is UiState.InProgress) {
            ProgressWithTimes(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
                remainingTime = playerState.remainingTime,
                elapsedTime = playerState.elapsedTime,
                progress = playerState.progress
            )
        }
    }
}

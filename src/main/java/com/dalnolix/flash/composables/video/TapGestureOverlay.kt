/*
 * Covers its area with a content-less box that forwards each tap to the player controller's
 * showControls, so its size comes entirely from the caller's modifier.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.dalnolix.flash.survey.video.VideoPlayer as PlayerController
import kotlinx.coroutines.coroutineScope

@Composable
fun TapGestureOverlay(
    modifier: Modifier = Modifier,
    playerController: PlayerController,
) {
    Box(
        modifier = modifier
        .pointerInput(playerController) {
            coroutineScope {
                detectTapGestures(
                    onTap = {
                        playerController.showControls()
                    },
                )
            }
        },
    )
}

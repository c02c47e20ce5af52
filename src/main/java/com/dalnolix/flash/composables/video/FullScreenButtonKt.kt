/*
 * Draws a white 21 dp icon button for switching full-screen mode. The caller owns the actual mode
 * change through the click callback.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FullScreenButton(modifier: Modifier = Modifier, isFullScreen: Boolean, fullScreenClick: () -> Unit) {
    IconButton(onClick = { fullScreenClick() }, modifier = modifier) {
        // The icon shows the action a tap would take: the exit icon while isFullScreen is true,
        // the enter icon otherwise.
        Icon(
            imageVector = if (isFullScreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = Color.White
        )
    }
}

package com.dalnolix.flash.composables.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings

/**
 * Holds one lambda instance, so every caller gets the same composable. Its description string is
 * the same one RefreshIcons uses.
 */
object SkipPreviousIcons {

    /**
     * Composable function that displays the skip previous icon.
     */
    private val skipPreviousIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.SkipPrevious,
            contentDescription = stringResource(id = AppStrings.videoControlDescription),
            modifier = Modifier.size(24.dp),
            tint = Color.White.copy(alpha = 1f)
        )
    }

    /**
     * Gets the skip previous icon.
     *
     * @return A Composable function representing the skip previous icon.
     */
    fun getSkipPreviousIcon(): @Composable () -> Unit {
        // Returns the stored lambda rather than a new one on each call.
        return skipPreviousIcon
    }
}

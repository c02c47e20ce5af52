/*
 * Supplies a white 32 dp refresh icon as a stored composable lambda that callers fetch through a
 * getter and invoke inside their own composition.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.AppStrings

/**
 * Because this is an object, the lambda below is created once and every caller shares it.
 */
object RefreshIcons {

    /**
     * Composable function that displays the refresh icon.
     */
    private val refreshIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = stringResource(id = AppStrings.videoControlDescription),
            modifier = Modifier.size(32.dp),
            tint = Color.White.copy(alpha = 1f)
        )
    }

    /**
     * Gets the refresh icon.
     *
     * @return A Composable function representing the refresh icon.
     */
    fun getRefreshIcon(): @Composable () -> Unit {
        // Returns the lambda without invoking it, so its string resource lookup runs only when a
        // caller invokes it within composition.
        return refreshIcon
    }
}

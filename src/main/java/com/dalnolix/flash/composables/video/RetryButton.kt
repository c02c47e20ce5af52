/*
 * Wraps the caller's retry callback in an icon button whose content comes from RefreshIcons,
 * passing the modifier through unchanged.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RetryButton(
    modifier: Modifier = Modifier,
    onTryAgainClick: () -> Unit,
) {
    IconButton(
        onClick = { onTryAgainClick() },
        modifier = modifier,
        content = RefreshIcons.getRefreshIcon(),
    )
}

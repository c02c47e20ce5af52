/*
 * Composable icon button that calls onRewindClick when tapped, drawing content from
 * SkipPreviousIcons and passing the caller's modifier straight to IconButton.
 */
package com.dalnolix.flash.composables.video

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RewindButton(
    modifier: Modifier = Modifier,
    onRewindClick: () -> Unit,
) {
    IconButton(
        modifier = modifier,
        onClick = onRewindClick,
        content = SkipPreviousIcons.getSkipPreviousIcon(),
    )
}

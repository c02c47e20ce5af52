/*
 * Puts ImageContent's logo inside a Material IconButton whose onClick is an empty lambda, so a tap
 * runs no code.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun IconButtonContent() {
    IconButton(
        onClick = {},
        content = { ImageContent() }
    )
}

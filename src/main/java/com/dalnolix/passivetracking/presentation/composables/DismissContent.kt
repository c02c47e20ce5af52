/*
 * Passes DrawableResources.dialogIcon to ResourceImageButton, the same drawable that DialogContent
 * passes.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun DismissContent() {
    ResourceImageButton(DrawableResources.dialogIcon)
}

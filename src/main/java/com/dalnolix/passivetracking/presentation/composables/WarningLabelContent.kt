/*
 * Passes DrawableResources.infoLabelIcon to ResourceImageButton, the same drawable that
 * InfoLabelContent passes.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun WarningLabelContent() {
    ResourceImageButton(DrawableResources.infoLabelIcon)
}

/*
 * Shows DrawableResources.manageLabelIcon through ResourceImageButton; takes no parameters and
 * holds no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun ManageLabelContent() {
    ResourceImageButton(DrawableResources.manageLabelIcon)
}

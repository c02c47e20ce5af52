/*
 * Shows DrawableResources.trackerLabelIcon through ResourceImageButton; takes no parameters and
 * holds no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun TrackerLabelContent() {
    ResourceImageButton(DrawableResources.trackerLabelIcon)
}

/*
 * Shows the action drawable by passing DrawableResources.actionIcon to ResourceImageButton; takes
 * no parameters and holds no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun ActionContent() {
    ResourceImageButton(DrawableResources.actionIcon)
}

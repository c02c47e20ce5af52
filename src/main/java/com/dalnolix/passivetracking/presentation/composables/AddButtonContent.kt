/*
 * Shows the add drawable by passing DrawableResources.addButtonIcon to ResourceImageButton; takes
 * no parameters and holds no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun AddButtonContent() {
    ResourceImageButton(DrawableResources.addButtonIcon)
}

/*
 * Shows DrawableResources.reminderLabelIcon through ResourceImageButton; takes no parameters and
 * holds no state.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable

import com.dalnolix.DrawableResources

@Composable
fun ReminderLabelContent() {
    ResourceImageButton(DrawableResources.reminderLabelIcon)
}

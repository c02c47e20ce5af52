/*
 * Shows a modal confirm/cancel dialog whose title, body text and both button labels come from
 * SurveyComposables2; the confirm button calls onConfirmClick, while the cancel button calls
 * onDismiss.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

@Composable
fun ConfirmDialog(
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back presses and taps outside the dialog reach the same onDismiss as Cancel, so callers
    // cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                content = SurveyComposables2.confirmButtonLabel
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = SurveyComposables2.cancelButtonLabel
            )
        },
        title = SurveyComposables2.secondaryText,
        text = SurveyComposables2.hintText,
        properties = DialogProperties(
            usePlatformDefaultWidth = true
        )
    )
}

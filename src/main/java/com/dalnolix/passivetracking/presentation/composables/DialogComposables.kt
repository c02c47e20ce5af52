/*
 * Compose dialog helpers: a styled confirmation alert whose dismissal depends on whether a dismiss
 * callback is given, its uppercase text buttons, and a minutes picker that wraps a NumberPicker
 * inflated from a layout. The picker reports positions, so callers map them back into the list
 * they passed in.
 */
package com.dalnolix.passivetracking.presentation.composables

import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import com.dalnolix.LayoutIds
import com.dalnolix.PluralStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

@Composable
internal fun showConfirmDialog(
    title: String,
    cancelButton: String? = null,
    confirmButton: String,
    content: @Composable () -> Unit,
    // If not provided, it will prevent dismissing the dialog
    onDismissRequest: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    onConfirmClick: () -> Unit
) {
    // With a null onDismissRequest this lambda does nothing, and the properties below turn off
    // back-press and outside-tap dismissal, so only the buttons can close the dialog.
    AlertDialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        confirmButton = {
            showActionTextButton(
                text = confirmButton,
                action = { onConfirmClick() }
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        dismissButton = {
            cancelButton?.let {
                // A non-null cancelButton needs onCancelClick as well, because the callback is
                // force-unwrapped when the button is pressed.
                showActionTextButton(
                    text = it,
                    action = { onCancelClick!!() }
                )
            }
        },
        title = {
            Text(
                text = title,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontFamily = AppTheme.appFontFamily,
                    fontWeight = FontWeight.Bold
                )
            )
        },
        text = { content() },
        shape = RoundedCornerShape(2.dp),
        backgroundColor = Color.White,
        properties = DialogProperties(
            dismissOnBackPress = onDismissRequest != null,
            dismissOnClickOutside = onDismissRequest != null,
        ),
    )
}

@Composable
private fun showActionTextButton(
    text: String,
    action: () -> Unit
) {
    TextButton(
        onClick = { action() }
    ) {
        // Labels are uppercased here, so callers pass strings in normal case.
        Text(
            text = text.uppercase(),
            color = ColorPalette.primaryColor(),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

@Composable
internal fun showMinutesPicker(minutes: List<Int>, onValueChange: (Int) -> Unit) {
    // The factory runs once, and there is no update block, so later changes to minutes do not
    // reach the picker.
    AndroidView(
        factory = { context ->
            (LayoutInflater.from(context).inflate(
                LayoutIds.numberPicker,
                null
            ) as NumberPicker)
                .apply {
                    // Builds one plural-aware label per entry, using the count both to choose the
                    // plural form and as the format argument.
                    val displayValues = minutes.map {
                        context.resources.getQuantityString(
                            PluralStrings.minutes,
                            it,
                            it
                        )
                    }
                    this
                        .displayedValues = displayValues.toTypedArray()
                    // The picker works on indices: for minutes [5, 10, 15], values run from 0 to 2
                    // and start at 0, the first entry.
                    this.minValue = 0
                    this.maxValue = displayValues.size - 1
                    this.value = 0
                    // The listener passes the new index, not the minute count: choosing 10 in that
                    // example calls onValueChange(1).
                    this
                        .setOnValueChangedListener { picker, oldVal, newVal ->
                            onValueChange(newVal)
                        }
                }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

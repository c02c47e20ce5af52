/*
 * Shows a Compose alert dialog for a reward, with confirm and dismiss buttons and a title taken
 * from RewardDialogLambdas, plus a plural-aware message built from the points and title.
 */
package com.dalnolix.reward.presentation.details

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalnolix.PluralStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette

/**
 * This only renders the dialog while it is composed and never hides itself, so the caller must
 * stop composing it after either callback fires.
 */
@Composable
fun showDialog(
    rewardTitle: String,
    points: Long,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onDismissClick, just like the dismiss
    // button. The message picks its plural form from points.toInt() and passes points, then
    // rewardTitle, as format arguments.
    AlertDialog(
        onDismissRequest = { onDismissClick() },
        confirmButton = { TextButton(content = RewardDialogLambdas.confirmLabel, onClick = onConfirmClick) },
        dismissButton = { TextButton(content = RewardDialogLambdas.dismissLabel, onClick = onDismissClick) },
        title = RewardDialogLambdas.titleText,
        text = {
            Text(
                pluralStringResource(PluralStrings.rewardDialogMessage, points.toInt(), points, rewardTitle),
                color = ColorPalette.messageTextColor(), fontSize = 16.sp,
                fontWeight = FontWeight.Medium, fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp
            )
        }
    )
}

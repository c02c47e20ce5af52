/*
 * Calls DialogComposables.showConfirmDialog with title, body and positive-button text, each
 * resolved from AppStrings at composition. SubtitleContent fills the content slot, and both the
 * negative and positive click handlers are empty lambdas.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dalnolix.AppStrings

@Composable
fun SheetContent() {
    DialogComposables.showConfirmDialog(
        title = stringResource(AppStrings.sheetTitle),
        text = stringResource(AppStrings.sheetBody),
        positiveBtnText = stringResource(AppStrings.sheetActionLabel),
        content = { SubtitleContent() },
        onNegativeBtnClick = {},
        onPositiveBtnClick = {}
        )
}

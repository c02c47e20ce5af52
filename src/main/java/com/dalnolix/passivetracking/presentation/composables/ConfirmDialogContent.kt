/*
 * Passes strings resolved from AppStrings at composition to showConfirmDialog as its title and
 * confirmButton text, uses TitleTextContent as the content slot, and gives an empty lambda for
 * confirm clicks.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dalnolix.AppStrings

@Composable
fun ConfirmDialogContent() {
    showConfirmDialog(
        title = stringResource(AppStrings.confirmDialogTitle),
        confirmButton = stringResource(AppStrings.confirmDialogMessage),
        content = { TitleTextContent() },
        onConfirmClick = {}
        )
}

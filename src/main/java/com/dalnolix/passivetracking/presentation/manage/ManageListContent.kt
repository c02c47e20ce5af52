package com.dalnolix.passivetracking.presentation.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dalnolix.AppStrings
import com.dalnolix.passivetracking.presentation.composables.showConfirmDialog
import com.dalnolix.passivetracking.presentation.composables.showMinutesPicker

/**
 * The pause lengths to pick from, while the manage screen offers them (a tap on the status ring
 * while tracking): the chosen length starts the pause, cancel closes the picker.
 */
@Composable
internal fun ManageListContent(modifier: List<Int>, fragment: ManageFragment) {
    if (modifier.isEmpty()) return
    val selected = remember(modifier) { mutableIntStateOf(0) }
    showConfirmDialog(
        title = stringResource(AppStrings.MANAGE_PAUSE_TITLE),
        cancelButton = stringResource(AppStrings.MANAGE_PAUSE_CANCEL),
        confirmButton = stringResource(AppStrings.MANAGE_PAUSE_CONFIRM),
        content = { showMinutesPicker(modifier) { selected.intValue = it } },
        onDismissRequest = { fragment.viewModel.clearMinutes() },
        onCancelClick = { fragment.viewModel.clearMinutes() },
        onConfirmClick = { fragment.viewModel.startPause(selected.intValue) },
    )
}

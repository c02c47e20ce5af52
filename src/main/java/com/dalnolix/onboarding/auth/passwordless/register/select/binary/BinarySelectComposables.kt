/*
 * Lays out a two-way choice as two option buttons side by side, one for each option of a
 * BinarySelectUiState. Each button passes its selection index straight through to the caller's
 * onSelect.
 */
package com.dalnolix.onboarding.auth.passwordless.register.select.binary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.PointsUiState.BinarySelectUiState

@Composable
fun BinarySelectRow(
    modifier: Modifier = Modifier, uiState: BinarySelectUiState, onSelect: (index: Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SelectOptionButton(
            selectOption = uiState.firstSelectOption,
            modifier = Modifier.weight(1.0f),
            onSelect = { onSelect(it) }
        )
        Spacer(modifier = Modifier.width(16.dp))
        SelectOptionButton(
            selectOption = uiState.secondSelectOption,
            modifier = Modifier.weight(1.0f),
            onSelect = { onSelect(it) }
        )
    }
}

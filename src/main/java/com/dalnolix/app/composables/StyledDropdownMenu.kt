package com.dalnolix.app.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The dropdown's menu, opening below its card: while open it reports SuccessState (the card's
 * bottom edge meets the menu), so the card squares that edge off, and EmptyState once closed.
 */
@Composable
fun StyledDropdownMenu(
    expanded: Boolean,
    cornerRadius: Dp,
    elevation: Dp,
    position: ContentState,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    onPositionChange: (ContentState) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    LaunchedEffect(expanded) {
        onPositionChange(if (expanded) ContentState.SuccessState else ContentState.EmptyState)
    }
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
}

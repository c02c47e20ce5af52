package com.dalnolix.app.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/**
 * The menu of renderDropdown: opens below its card, which it reports as SuccessState (the card's
 * bottom edge meets the menu), with the card's corners on its free edge.
 */
@Composable
fun StyledDropdownMenu(
    expanded: Boolean,
    cornerRadius: Dp,
    elevation: Dp,
    position: ContentState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onPositionChange: (ContentState) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    LaunchedEffect(expanded) {
        if (expanded && position != ContentState.SuccessState) onPositionChange(ContentState.SuccessState)
    }
    val shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.shadow(elevation, shape).clip(shape),
        content = content,
    )
}

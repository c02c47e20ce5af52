/*
 * Wraps a Material Card as a flat, borderless rounded surface in a colour the caller chooses, and
 * passes the caller's composable content straight through.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ContentContainer {

    @Composable
    fun RoundedCard(
        color: Color,
        modifier: Modifier = Modifier,
        cornerRadius: Dp = 16.dp,
        content: @Composable () -> Unit
    ) {
        // A null border and zero elevation remove the outline and the shadow, so only the shape
        // and the background colour style the card.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(cornerRadius),
            backgroundColor = color,
            border = null,
            elevation = 0.dp,
            content = { content() }
        )
    }
}

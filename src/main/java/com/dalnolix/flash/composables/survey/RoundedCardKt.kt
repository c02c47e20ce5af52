/*
 * Wraps content in a Material Card drawn as a flat white rectangle, with square corners, no border
 * and zero elevation, and applies the caller's modifier to that card.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RoundedCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = Color.White,
        border = null,
        elevation = 0.dp,
        content = content
    )
}

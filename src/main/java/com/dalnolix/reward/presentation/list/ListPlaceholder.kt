/*
 * Draws one loading placeholder card, a full-width, 112 dp tall rounded box, which
 * ListComposables.itemsLambda repeats for each lazy item.
 */
package com.dalnolix.reward.presentation.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.shimmerModifier

@Suppress("MagicNumber")
@Composable
fun Placeholder() {
    // Order matters here: padding comes before background and shimmer, so both are inset by 16 dp,
    // and the bottom 16 dp spaces stacked cards apart.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(112.dp)
            .background(ColorPalette.placeholderBackground(), RoundedCornerShape(16.dp))
            .shimmerModifier()
    )
}

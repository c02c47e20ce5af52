/*
 * Wraps PlaceholderBox in a fixed block 64.dp tall and full width, with 3.dp rounded corners.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dalnolix.flash.composables.survey.PlaceholderBox

@Composable
fun RoundedPlaceholder(modifier: Modifier = Modifier) {
    // The caller's modifier comes after the clip, so anything it draws is clipped to the rounded
    // corners. Sizes it sets are held to the full width and 64.dp height fixed first.
    PlaceholderBox(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clip(RoundedCornerShape(3.dp))
            .then(modifier)
    )
}

package com.dalnolix.app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

/**
 * The single-choice counterpart of SelectionIndicator: a ring, filled with a dot when selected, on
 * the same 30dp footprint.
 */
@Composable
fun RadioIndicator(selected: Boolean) {
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(20.dp)
            .clip(CircleShape)
            .border(1.dp, if (selected) ColorPalette.selectedFillColor() else ColorPalette.unselectedBorderColor(), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Box(Modifier.size(10.dp).clip(CircleShape).background(ColorPalette.selectedFillColor()))
        }
    }
}

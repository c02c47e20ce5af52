/*
 * Draws a radio button's indicator without handling clicks: a ring whose colour follows the
 * selection, with a filled dot inside only when selected.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

/**
 * A radio button's look without its click: a ring, filled with a dot when selected.
 */
@Composable
fun RadioIndicator(selected: Boolean) {
    // Worked sizes: the 24.dp box with 6.dp padding on each side leaves 24 - 12 = 12.dp inside,
    // which the 12.dp dot fills exactly. The 2.dp border is drawn within the 24.dp and takes no
    // layout space.
    Box(
        Modifier
            .size(24.dp)
            .border(2.dp, if (selected) ColorPalette.selectedIndicatorColor() else ColorPalette.unselectedIndicatorColor(), CircleShape)
            .padding(6.dp)
    ) {
        // Unselected draws only the ring, in the unselected indicator colour.
        if (selected) Box(Modifier.size(12.dp).background(ColorPalette.selectedFillColor(), CircleShape))
    }
}

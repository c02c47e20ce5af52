/*
 * Draws a 20dp square selection marker with 5dp padding and 2dp rounded corners, chosen by the
 * selected flag. It is a filled square with a centred icon when selected, and an empty bordered
 * square otherwise. Colours come from ColorPalette and the icon from DrawableResources.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalnolix.DrawableResources
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun SelectionIndicator(selected: Boolean) {
    if (selected) {
        Box(
            modifier =
                Modifier
                    .padding(5.dp)
                    .size(20.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.selectedFillColor()),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so it has no content description and accessibility services
            // skip it.
            Image(
                painter = painterResource(DrawableResources.selectedIcon),
                contentDescription = null,
            )
        }
    } else {
        // This uses the same padding, size and corner shape as the selected branch, so toggling
        // does not shift the layout. Only a 1dp border is drawn.
        Box(
            modifier =
                Modifier
                    .padding(5.dp)
                    .size(20.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .border(1.dp, ColorPalette.unselectedBorderColor())
        )
    }
}

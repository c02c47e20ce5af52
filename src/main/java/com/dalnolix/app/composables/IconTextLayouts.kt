/*
 * Lays out a caller-supplied icon above caller-supplied text inside a ContentContainer.RoundedCard
 * tinted by color, placed on a padded backgroundColor box.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.composables.ContentContainer

/**
 * Only icon runs in ColumnScope, so only it can use column modifiers such as align.
 */
@Composable
fun IconWithText(
    color: Color = ColorPalette.containerColor(),
    backgroundColor: Color = Color.White,
    icon: @Composable ColumnScope.() -> Unit,
    text: @Composable () -> Unit
) {
    // The padding comes after background, so backgroundColor shows as a 16dp margin around the
    // card.
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        ContentContainer.RoundedCard(color) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                icon()
                // The order is icon, a 16dp gap, then text. The trailing 24dp spacer plus the 16dp
                // column padding leaves 40dp below the text.
                Spacer(modifier = Modifier.height(16.dp))
                text()
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

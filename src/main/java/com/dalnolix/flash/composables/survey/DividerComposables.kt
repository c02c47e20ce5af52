/*
 * Draws a 1dp horizontal rule in the palette's divider color across the full available width, and
 * the public lambda forwards to the nested object's composable.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalnolix.app.presentation.ColorPalette

internal object DividerComposables {

    val dividerContent: @Composable () -> Unit = { DividerContent.content() }

    object DividerContent {
        @Composable
        fun content() {
            // The Box is empty, so only its modifiers set its size.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.dividerColor())
            )
        }
    }
}

package com.dalnolix.daily.presentation.survey

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Invokes the content with a fixed Dp value.
 */
internal class SpacedContentLambda(private val content: @Composable (Dp) -> Unit, private val spacing: Float) {

    @Composable
    fun renderSpacedContent() {
        // spacing is read as dp, so 8f becomes 8.dp.
        content(Dp(spacing))
    }
}

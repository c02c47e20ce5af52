/*
 * Holds composable lambdas as object properties, so they are created once and callers can pass the
 * same instance instead of building a new lambda on each composition.
 */
package com.dalnolix.app.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme

/**
 * This class contains compose related singletons
 */
internal object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = {

    }

    /**
     * Draws one option string in black, 16 sp semibold app font, indented 12 dp from the start,
     * with a 28 sp line height that leaves vertical room around the text.
     */
    val optionTextLambda: @Composable (String) -> Unit = { option ->
        Text(
            text = option,
            modifier = Modifier.padding(start = 12.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 28.sp
        )
    }
}

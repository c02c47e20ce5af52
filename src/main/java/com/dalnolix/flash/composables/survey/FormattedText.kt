/*
 * Renders a prompt's text as one annotated string. The plain text is appended once, then each bold
 * and italic range from the formatting styles is laid over it as a span. Text then draws the
 * result in the primary text colour and the app font.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.data.cache.PromptEntity

/**
 * A prompt's text with its bold and italic ranges (PromptEntity.TextFormattingStyle) applied; a
 * range is clamped to the text.
 */
@Composable
fun FormattedText(text: String, formattingStyles: List<*>, size: TextUnit, lineHeight: TextUnit) {
    val annotated = buildAnnotatedString {
        append(text)
        // formattingStyles is a List<*>, so entries of any other type are dropped silently. An
        // empty list, or null bold and italic lists, leave the text unstyled.
        formattingStyles.filterIsInstance<PromptEntity.TextFormattingStyle>().forEach { style ->
            style.bold?.forEach { addStyle(SpanStyle(fontWeight = FontWeight.Bold), it.startIndex.coerceIn(0, text.length), it.endIndex.coerceIn(0, text.length)) }
            // For a 10-character text, a range 8..15 styles 8..10 and a range -3..2 styles 0..2.
            // Where bold and italic ranges overlap, both spans apply.
            style.italic?.forEach { addStyle(SpanStyle(fontStyle = FontStyle.Italic), it.startIndex.coerceIn(0, text.length), it.endIndex.coerceIn(0, text.length)) }
        }
    }
    Text(annotated, color = ColorPalette.primaryText(), fontSize = size, lineHeight = lineHeight, fontFamily = AppTheme.appFontFamily)
}

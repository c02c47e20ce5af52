/*
 * Draws two underlined, black, 14sp text links stacked in a column. Each link forwards its tap to
 * its own callback, and nothing is stored here. The caller supplies the labels, the alignment and
 * the modifier.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme

@Composable
fun RequestCodeContent(
    requestCode: String,
    needHelp: String,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    onRequestCodeClick: () -> Unit,
    onNeedHelpClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
        modifier = modifier
    ) {
        // ClickableText passes the tapped character offset to onClick. The offset is ignored, so a
        // tap anywhere on the label calls onRequestCodeClick.
        ClickableText(
            text = buildAnnotatedString {
                // The style wraps the whole label, so the underline covers every character of
                // requestCode.
                withStyle(
                    style = SpanStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = AppTheme.appFontFamily,
                        textDecoration = TextDecoration.Underline,
                    ),
                ) {
                    append(requestCode)
                }
            },
            onClick = {
                onRequestCodeClick()
            },
        )

        // A fixed 24dp gap separates the two links, whatever horizontalAlignment is.
        Spacer(Modifier.height(24.dp))

        ClickableText(
            text = buildAnnotatedString {
                // This style repeats the first link's style inline, so any change to the links'
                // look must be made in both places.
                withStyle(
                    style = SpanStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = AppTheme.appFontFamily,
                        textDecoration = TextDecoration.Underline,
                    ),
                ) {
                    append(needHelp)
                }
            },
            onClick = { onNeedHelpClick() },
        )
    }
}

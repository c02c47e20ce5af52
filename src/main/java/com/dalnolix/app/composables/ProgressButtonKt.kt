/*
 * Renders a full-width button that takes its look from ButtonStyle and its label, enabled flag and
 * loading display from ButtonState. ProgressButton lays out the Button and, while loading, a
 * spinner above it, and ProgressButtonContent draws the label inside. When the state changes,
 * recomposition retargets the width animation and swaps the label for the spinner.
 */
package com.dalnolix.app.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalnolix.app.ButtonState
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import com.dalnolix.app.resolveMessage

/**
 * A button that animates its width down to 48 dp and shows a
 * [CircularProgressIndicator] on top of it while [state] is loading.
 * Clicks are only forwarded to [onClick] while the state is enabled.
 */
@Composable
fun ProgressButton(
    buttonStyle: ButtonStyle,
    state: ButtonState,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    onClick: () -> Unit
) {
    // BoxWithConstraints exposes maxWidth, the width the box is allowed, and that becomes the
    // button's width outside loading; the caller's modifier is chained after fillMaxWidth and
    // wrapContentHeight.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        val isLoading = state is ButtonState.Loading
        // Example: with maxWidth 320 dp, entering Loading animates the width from 320 to 48 dp,
        // and any other state animates it back; with the default 24 dp corner radius and 48 dp
        // height, the shrunk button is a circle.
        val widthAnimation by animateDpAsState(
            targetValue = if (isLoading) 48.dp else maxWidth
        )
        val loadingOnCenter = remember { mutableStateOf(false) }
        // Remembered without a key, so it keeps the size from the first composition even if a
        // later buttonStyle has another size.
        val textSize = remember { mutableStateOf(buttonStyle.size) }
        // Loading is not Disabled, so the button stays enabled and keeps its enabled colours while
        // loading; the Enabled check in onClick is what drops those taps.
        Button(
            modifier = Modifier
                .width(widthAnimation)
                .height(48.dp)
                .align(Alignment.Center)
                .testTag("ProgressButton_Tag"),
            onClick = {
                if (state is ButtonState.Enabled) {
                    onClick()
                }
            },
            enabled = state !is ButtonState.Disabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = RoundedCornerShape(buttonStyle.cornerRadius),
            border = border,
            colors = buttonStyle.colors,
            content = {
                ProgressButtonContent(
                    isLoading,
                    buttonStyle,
                    state,
                    textSize,
                    loadingOnCenter
                )
            }
        )

        // Declared after the Button in the same box, so it is drawn over it and centred by the
        // box's contentAlignment.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .testTag("ProgressButtonLoading_Tag"),
                color = buttonStyle.progressColor,
                strokeWidth = 2.dp
            )
        }
    }
}

/**
 * The label inside the button: the state's text in the button's style, at textSize, on one line.
 * While loading the button is a circle under the progress indicator, so no text is drawn.
 * loadingOnCenter belongs to ProgressButton; the content does not read it.
 */
@Composable
private fun ProgressButtonContent(
    isLoading: Boolean,
    buttonStyle: ButtonStyle,
    state: ButtonState,
    textSize: MutableState<TextUnit>,
    @Suppress("UNUSED_PARAMETER") loadingOnCenter: MutableState<Boolean>,
) {
    if (isLoading) return
    val text = state.text.resolveMessage()
    // uppercase() does not depend on the device locale, and maxLines = 1 keeps a long label on a
    // single line.
    Text(
        text = if (buttonStyle.upperCase) text.uppercase() else text,
        color = buttonStyle.textColor,
        fontSize = textSize.value,
        fontWeight = buttonStyle.fontWeight,
        fontFamily = buttonStyle.fontFamily,
        letterSpacing = buttonStyle.letterSpacing,
        lineHeight = buttonStyle.lineHeight,
        maxLines = 1,
    )
}

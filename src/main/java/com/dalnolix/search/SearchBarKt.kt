/*
 * Renders a search text field that keeps its own text state, passes every edit to the caller's
 * callback and asks for focus when it first enters composition. The field's focus changes drive a
 * flag that adds a border around the outer box. A clear icon appears only while the text is not
 * blank, and tapping it empties both the local text and the caller's query. A private composable
 * supplies the placeholder label.
 */
package com.dalnolix.search

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.DrawableResources
import com.dalnolix.R
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.BaseTextField
import com.dalnolix.app.presentation.ColorPalette

/**
 * Emits the full text on each change, not only the change itself, and sends "" when the clear icon
 * is tapped.
 */
@Composable
fun SearchBar(
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts as true, so the border shows from the first frame until the field's focus callback
    // reports the real state.
    var hasFocus by remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }
    var input by remember { mutableStateOf("") }
    // The border goes on the caller's modifier, outside the 2dp padding and the 36dp height
    // applied below it.
    val modifierWithFocus = if (hasFocus) {
        modifier.border(2.dp, ColorPalette.focusBorderColor(), RoundedCornerShape(4.dp))
    } else modifier

    // Keyed on Unit, so focus is requested once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    Box(
        modifier = modifierWithFocus
            .padding(2.dp)
            .height(36.dp)
            .animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Both click lambdas are remembered with onQueryChanged as the key, so a new lambda is
        // built only when the caller passes a different callback.
        BaseTextField(
            inputValue = input,
            onValueChange = remember(onQueryChanged) {
                {
                    // The local state is updated before the callback runs, so the field shows the
                    // typed text even if the caller ignores it.
                    input = it
                    onQueryChanged(it)
                }
            },
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 20.sp
            ),
            innerPlaceHolder = { SearchPlaceholder() },
            leadingIcon = { Icon(painterResource(DrawableResources.ic_search), contentDescription = null) },
            trailingIcon = if (input.isNotBlank()) {
                {
                    // Shown only for non-blank input, so text of only spaces shows no clear icon.
                    Icon(
                        painter = painterResource(DrawableResources.ic_clear),
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            onClick = remember(onQueryChanged) {
                                {
                                    // Clearing resets the local text and also reports "", so the
                                    // caller's query matches the empty field.
                                    input = ""
                                    onQueryChanged("")
                                }
                            }
                        )
                    )
                }
            } else null,
            isSingleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .focusable()
                .focusRequester(focusRequester)
                .onFocusChanged { hasFocus = it.isFocused }
                .testTag("Search_Tag"),
            inputColors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Black,
                unfocusedBorderColor = ColorPalette.neutralColor(),
                errorBorderColor = ColorPalette.errorColor(),
                cursorColor = Color.Black,
                errorCursorColor = Color.Black,
                textColor = Color.Black,
                placeholderColor = ColorPalette.neutralColor()
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            inputShape = RoundedCornerShape(2.dp)
        )
    }
}

/**
 * The search field's placeholder: the search label in the search text colour.
 */
@Composable
private fun SearchPlaceholder() {
    // Uses the same 14sp size, 20sp line height and font family as the input text, so the
    // placeholder lines up with typed text.
    Text(
        text = stringResource(R.string.search_label),
        color = ColorPalette.searchTextColor(),
        fontSize = 14.sp,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 20.sp
    )
}

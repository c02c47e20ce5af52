/*
 * Renders a nickname editing panel with a close button, a title, a length-limited text field with
 * a live character counter, an info line and a save button. The field keeps its own text, seeded
 * once from state.nickname. It reports each accepted edit through onNicknameChange, so the caller
 * holds the current value before onSave arrives. onDismiss and onSave only signal the caller,
 * which decides what closing or saving does.
 */
package com.dalnolix.nickname.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.GetStartedUiEvent

/**
 * Apart from the local text copy, the caller owns the nickname, the maximum length and the button
 * state, and must update them in response to the callbacks.
 */
@Composable
fun NicknameContent(
    state: GetStartedUiEvent.GetStartedTask.UpdateNickname,
    onDismiss: () -> Unit,
    onNicknameChange: (String) -> Unit,
    onSave: () -> Unit,
) {
    // This may be null when no keyboard controller is available, and then the Done action does
    // nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Because remember has no key, a later change to state.nickname while this stays composed does
    // not reset the field. Only the user's edits change it.
    var inputNickname by remember { mutableStateOf (state.nickname) }
    // imePadding lifts the content above the on-screen keyboard, so the field and the save button
    // stay visible while typing.
    Column (modifier = Modifier
        .background(Color.White)
        .fillMaxWidth()
        .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            onClick = { onDismiss() }, modifier = Modifier
                .align(Alignment.End)
                .padding(end = 8.dp)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        Spacer(modifier = Modifier.height(42.dp))
        // The first letter of the title is capitalized using the current locale's casing rules.
        AppText(
            text = stringResource(id = AppStrings.nicknameTitle).capitalize(Locale.current), modifier = Modifier.padding(horizontal = 24.dp), style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp,
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        // An edit is accepted whole or not at all. With a maxLength of 20, typing a 21st character
        // or pasting text that would give 25 leaves the field unchanged and sends no callback; the
        // text is not cut down to 20. The counter shows current length over maximum, such as
        // "7/20". Done only hides the keyboard and does not save.
        OutlinedTextField(
            value = inputNickname,
            onValueChange = {
                if (it.length <= state.maxLength) {
                    // The local text is updated before the caller is told, so the field and the
                    // counter redraw from this value even if the caller's state has not caught up
                    // yet.
                    inputNickname = it
                    onNicknameChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp,
            ),
            singleLine = false,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            trailingIcon = {
                Text(
                    text = "${inputNickname.length}/${state.maxLength}",
                    color = ColorPalette.primaryText(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp,
                )
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = Color.Black,
                focusedBorderColor = ColorPalette.borderColor()
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppText(
            text = stringResource(id = AppStrings.nicknameInfo), color = ColorPalette.primaryText(), modifier = Modifier.padding(horizontal = 24.dp), fontSize = 14.sp,
            fontFamily = AppTheme.appFontFamily, lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The content stays white in both the enabled and disabled states, and only the background
        // switches between the palette's two colours.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.buttonBackground(),
            contentColor = Color.White,
            disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
            disabledContentColor = Color.White
        )
        // The click passes no text. The caller relies on the values already reported through
        // onNicknameChange. Enabled and progress look come only from state.buttonState.
        ProgressButton(
            buttonStyle = ButtonStyle(upperCase = false, colors = buttonColors),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            state = state.buttonState,
            onClick = { onSave() }
        )
        // This leaves a bottom gap under the save button, and the column's imePadding keeps that
        // gap above the keyboard.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/*
 * Builds a feedback form as one vertical column: a close icon, a title and subtitle, a label with
 * a hint, a multi-line text field, a submit button and an outlined close button. All data comes
 * from the passed DismissDalnoLixPlusTask state: the text field shows its feedback and the submit
 * button follows its buttonState. The composable keeps no copy of either value. Each edit, submit
 * or close leaves through a callback, and the caller must send a new state back so the form
 * recomposes. The close icon and the close button both call onDismiss, and imePadding keeps the
 * column clear of the on-screen keyboard.
 */
package com.dalnolix.plus.presentation.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.home.presentation.GetStartedUiEvent

/**
 * Renders the form from state and reports user actions through three callbacks. onFeedbackChanged
 * receives each full new text value, not the typed character alone. onSubmit and onDismiss take no
 * arguments, so the caller must read the feedback text from its own state when it submits.
 */
@Composable
fun FeedbackForm(
    state: GetStartedUiEvent.GetStartedTask.DismissDalnoLixPlusTask,
    onDismiss : () -> Unit,
    onFeedbackChanged : (String) -> Unit,
    onSubmit : () -> Unit
) {
    // LocalSoftwareKeyboardController.current is nullable. The Done action therefore calls hide
    // through a safe call and does nothing when no controller is provided.
    val keyboardController : SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // imePadding comes after the fixed 24dp padding, so the keyboard inset is added inside that
    // padding. The column centres its children horizontally, but most of them override this with
    // align(Start) or align(End).
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp).imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no contentDescription, so accessibility services announce nothing for it.
        // The labelled button at the bottom runs the same onDismiss action.
        Icon(
            painter = painterResource(id = DrawableResources.closeIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .clickable { onDismiss() },
            tint = ColorPalette.primaryText(),
        )

        // align(Start) keeps the title left-aligned despite the column's CenterHorizontally.
        // Color.Unspecified leaves the title's colour to AppText's own default, while the subtitle
        // below sets accent explicitly.
        AppText(
            text = stringResource(AppStrings.feedbackTitle),
            modifier = Modifier.align(Alignment.Start),
            style = TextStyle(
                color = Color.Unspecified,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))

        AppText(
            text = stringResource(AppStrings.feedbackSubtitle),
            modifier = Modifier.align(Alignment.Start),
            style = TextStyle(
                color = ColorPalette.accent(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp,
            )
        )
        // This 40dp gap separates the heading block from the input block. A matching 40dp gap sits
        // between the text field and the submit button.
        Spacer(modifier = Modifier.height(40.dp))

        // The label and its hint sit on one left-aligned row and line up at their tops. Both use a
        // 16sp font with a 28sp line height, so their lines match in height.
        Row(
            modifier = Modifier.align(Alignment.Start),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AppText(
                text = stringResource(AppStrings.feedbackLabel),
                style = TextStyle(
                    color = Color.Unspecified,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp,
                ),
            )
            // A 4dp gap keeps the label and the hint apart on the same line.
            Spacer(modifier = Modifier.width(4.dp))
            // The hint differs from the label only in colour: it uses secondaryText, while the
            // label's colour is Unspecified.
            AppText(
                text = stringResource(AppStrings.feedbackLabelHint),
                style = TextStyle(
                    color = ColorPalette.secondaryText(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp,
                ),
            )

        }
        // The 12dp gap is smaller than the others, which keeps the label visually attached to the
        // field it describes.
        Spacer(modifier = Modifier.height(12.dp))


        // The field is controlled: it always shows state.feedback, so onFeedbackChanged must write
        // each change back into that state, or typed characters never appear. The Done key only
        // hides the keyboard and does not send the feedback.
        OutlinedTextField(
            value = state.feedback,
            onValueChange = {
                onFeedbackChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = {
                AppText(text = stringResource(AppStrings.feedbackPlaceholder))
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.White,
                focusedBorderColor = ColorPalette.borderColor(),
                unfocusedBorderColor = ColorPalette.borderColor(),
            ),
            textStyle = TextStyle(
                color = Color.Unspecified,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp,
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                },
            ),
            minLines = 3,
            shape = RoundedCornerShape(2.dp),
        )
        // The buttons get their own 40dp band, apart from the input, like the heading above it.
        Spacer(modifier = Modifier.height(40.dp))

        // The caller's buttonState drives this button; disabledBackgroundColor applies while it is
        // disabled. Clicking it calls onSubmit, not onDismiss.
        ProgressButton(
            ButtonStyle(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White,
                    disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
                ),
            ),
            state.buttonState,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onSubmit()
            },
        )
        // The 16dp gap separates the primary submit button from the secondary close button.
        Spacer(modifier = Modifier.height(16.dp))

        // The close button is white with an accent-coloured text and a 1dp accent border, so it
        // reads as secondary next to the filled submit button. It fills the width, matching the
        // submit button.
        AutoSizeTextButton(
            text = stringResource(AppStrings.feedbackCloseButton),
            textColor = ColorPalette.accent(),
            backgroundColor = Color.White,
            textSize = 18.sp,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, ColorPalette.accent()),
            onClick = {
                onDismiss()
            },
        )
        // This spacer adds to the column's bottom padding. 24dp here plus the 24dp vertical
        // padding leaves 48dp below the close button, before any keyboard inset.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/*
 * Draws a rating and feedback form from a RateDalnoLixPlusTask state: a close icon, a title and
 * subtitle, a rating bar with end labels, a labelled multi-line feedback field, and a submit
 * button. The composable keeps no state of its own. It reads ratings, feedback and buttonState
 * from the passed state and reports each user action through four callbacks. The caller must
 * therefore send back an updated state before any change can show on screen. The only local object
 * is the software keyboard controller, which hides the keyboard when the field's Done action
 * fires.
 */
package com.dalnolix.plus.presentation.composables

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
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonState
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.composables.RatingBar
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.GetStartedUiEvent

/**
 * Each callback only forwards the event, so validation, saving and closing all happen wherever the
 * callbacks are handled.
 */
@Composable
fun RatingForm(
    state: GetStartedUiEvent.GetStartedTask.RateDalnoLixPlusTask,
    onDismiss: () -> Unit,
    onRatingChanged: (Int) -> Unit,
    onFeedbackChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // The controller can be null, so the safe call in the field's onDone hides nothing in that
    // case and does not throw.
    val keyboardController = LocalSoftwareKeyboardController.current

    // imePadding adds padding for the on-screen keyboard's insets, which lifts the field and
    // button above the keyboard when it opens; the outer 24dp padding is applied before it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 24.dp)
            .imePadding()
    ) {
        // align(Alignment.End) overrides the column's centred alignment for this child only,
        // putting the icon at the top right; a click calls onDismiss directly, whatever rating or
        // text has been entered.
        Icon(
            painter = painterResource(id = DrawableResources.closeIcon),
            contentDescription = null,
            tint = ColorPalette.secondaryText(),
            modifier = Modifier
                .align(Alignment.End)
                .clickable {
                    onDismiss()
                }
        )
        // The title and subtitle are both centred, and each builds its own TextStyle with the app
        // font family instead of inheriting a shared style.
        AppText(
            text = stringResource(AppStrings.feedbackTitle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 32.sp,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        AppText(
            text = stringResource(AppStrings.feedbackSubtitle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 24.sp,
            )
        )
        Spacer(modifier = Modifier.height(40.dp))

        // The bar draws whatever state.ratings holds and passes the clicked value on unchanged, so
        // a tap changes the stars only after the caller updates the state.
        RatingBar(
            ratings = state.ratings,
            size = 48.dp,
            modifier = Modifier.fillMaxWidth(),
            onRating = { clicked ->
                onRatingChanged(clicked)
            },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // SpaceBetween on a full-width row puts the minimum label at the left edge and the maximum
        // label at the right, under the two ends of the full-width rating bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            AppText(
                text = stringResource(AppStrings.ratingMinLabel),
                style = TextStyle(
                    color = ColorPalette.secondaryText(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 24.sp,
                ),
            )
            AppText(
                text = stringResource(AppStrings.ratingMaxLabel),
                style = TextStyle(
                    color = ColorPalette.secondaryText(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 24.sp,
                ),
            )
        }

        Spacer(modifier = Modifier.height(48.dp))
        // align(Alignment.Start) left-aligns this row even though the column centres its children;
        // the suffix sits 4dp after the label and takes the accent colour.
        Row(
            modifier = Modifier
                .align(Alignment.Start),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            AppText(
                text = stringResource(AppStrings.feedbackLabel),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp,
                )
            )

            Spacer(modifier = Modifier.width(4.dp))

            AppText(
                text = stringResource(AppStrings.feedbackLabelSuffix),
                style = TextStyle(
                    color = ColorPalette.accent(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp,
                ),
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        // The focused and unfocused borders use the same colour, so focusing the field does not
        // change its outline. The field also shows at least three lines, and its Done key only
        // hides the keyboard; it does not submit.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.White,
            focusedBorderColor = ColorPalette.borderColor(),
            unfocusedBorderColor = ColorPalette.borderColor(),
        )
        // Controlled field: the text shown is always state.feedback, so typing has no effect
        // unless onFeedbackChanged leads to a new state.
        OutlinedTextField(
            value = state.feedback,
            onValueChange = { onFeedbackChanged(it) },
            modifier = Modifier
                .fillMaxWidth(),
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.appFontFamily,
                lineHeight = 28.sp,
            ),
            placeholder = {
                AppText(text = stringResource(AppStrings.feedbackPlaceholder))
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() }
            ),
            minLines = 3,
            shape = RoundedCornerShape(2.dp),
            colors = colors,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The disabled colours take effect whenever the ProgressButton draws itself disabled, and
        // the content stays white in both states, so only the background shows the difference.
        val buttonColors : ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.buttonBackground(),
            contentColor = Color.White,
            disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
            disabledContentColor = Color.White,
        )
        val buttonStyle = ButtonStyle(
            upperCase = false,
            colors = buttonColors,
        )
        // The button's look follows state.buttonState, and a click calls onSubmit with no
        // arguments, so the handler must read the rating and feedback from its own copy of the
        // state.
        ProgressButton(
            buttonStyle = buttonStyle,
            state = state.buttonState,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onSubmit()
            }
        )
    }
}

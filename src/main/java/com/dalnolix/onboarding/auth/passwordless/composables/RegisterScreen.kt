/*
 * Draws the passwordless sign-in screen for both steps, choosing which parts to show from the
 * concrete subtype of EmailLoginUiState. The enter-email step adds a plain hint under the field,
 * and the verify-code step adds the description with the email in bold and the request-code row. A
 * non-null screenState is shown as a snackbar, and its dismissal is reported through
 * onSnackbarDismissed. Nothing here changes state: edits and clicks are only forwarded to the
 * caller's callbacks, which supply the next uiState.
 */
package com.dalnolix.onboarding.auth.passwordless.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.app.AppTheme
import com.dalnolix.app.Feedback
import com.dalnolix.app.resolveMessage
import com.dalnolix.app.ScreenState
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.OutlinedTextField
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.EmailLoginUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.EmailLoginUiState.EnterEmailLoginUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.EmailLoginUiState.VerifyCodeLoginUiState
import com.dalnolix.onboarding.auth.passwordless.register.input.RequestCodeContent

/**
 * The nullable callbacks are called with !!, so each must be non-null whenever its part can fire:
 * onSnackbarDismissed when screenState is set, onEmailChange for field edits, and both
 * request-code callbacks in the verify-code step.
 */
@Composable
internal fun RegisterScreen(
    screenState: ScreenState.Message?,
    scaffoldState: ScaffoldState,
    onSnackbarDismissed: (() -> Unit)?,
    modifier: Modifier,
    uiState: EmailLoginUiState,
    paddingValues: PaddingValues,
    onEmailChange: ((String) -> Unit)?,
    onContinueClick: () -> Unit,
    onRequestCodeClick: (() -> Unit)?,
    onNeedHelpClick: (() -> Unit)?,
) {
    // The effect is keyed on the resolved message, so it starts when a message enters composition
    // and relaunches when a different message arrives while this block stays composed.
    screenState?.let {
        val errorMessage = it.message.resolveMessage()
        LaunchedEffect(errorMessage) {
            // showSnackbar suspends until the snackbar closes; if the effect is cancelled first,
            // because the message changed or left composition, the call is cancelled and no
            // dismissal is reported.
            val result = scaffoldState.snackbarHostState.showSnackbar(errorMessage)
            if (result == SnackbarResult.Dismissed) {
                // Only a plain dismissal is forwarded; an ActionPerformed result is ignored.
                onSnackbarDismissed!!()
            }
        }
    }
    // The white fill comes before the caller's modifier, and scrolling comes last, so the content
    // scrolls inside whatever size and padding the caller adds.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .then(modifier)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // paddingValues pads only this inner form, not the outer column or the request-code row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            ArrowText(uiState.title)
            if (uiState is VerifyCodeLoginUiState) {
                // In the verify-code step the description sits above the field; the enter-email
                // step shows its description below the field instead.
                showDescription(uiState.description, uiState.email)
            }
            OutlinedTextField(
                uiState.outlinedType,
                modifier = Modifier.padding(top = 40.dp, start = 28.dp, end = 28.dp),
                onValueChange = { onEmailChange!!(it) },
            )
            if (uiState is EnterEmailLoginUiState) {
                Text(
                    modifier = Modifier.padding(
                        top = if (uiState.outlinedType.errorState is Feedback.Error) 16.dp else 0.dp,
                        start = 32.dp,
                        end = 32.dp,
                        bottom = 8.dp,
                    ),
                    text = uiState.description,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = AppTheme.appFontFamily,
                )
            }
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.buttonBackground(),
                disabledBackgroundColor = ColorPalette.disabledButtonBackground()
            )
            val buttonStyle = ButtonStyle(textColor = Color.White, upperCase = false, colors = colors)
            // Every click goes to onContinueClick in both steps; enabled and progress display come
            // from uiState.buttonState.
            ProgressButton(
                buttonStyle = buttonStyle,
                state = uiState.buttonState,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 16.dp),
                onClick = onContinueClick,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        if (uiState is VerifyCodeLoginUiState) {
            // Sits after the lower spacer and outside the padded form column, so it uses its own
            // 32 dp horizontal padding.
            RequestCodeContent(
                requestCode = uiState.requestCode,
                needHelp = uiState.needHelp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                onRequestCodeClick = onRequestCodeClick!!,
                onNeedHelpClick = onNeedHelpClick!!,
            )
        }
    }
}

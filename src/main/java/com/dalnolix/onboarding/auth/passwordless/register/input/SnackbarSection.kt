/*
 * Shows snackbars from the given host state. Each one is coloured by the kind of message in
 * uiState: accent for success, error red for any other message.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.dalnolix.app.ScreenState
import com.dalnolix.app.presentation.ColorPalette

@Composable
fun SnackbarContent(
    uiState: ScreenState.Message,
    hostState: SnackbarHostState,
) {

    // The background colour comes from uiState, not from the snackbar data, so it follows whatever
    // message the caller currently passes.
    SnackbarHost(hostState = hostState) { data ->
        Snackbar(
            snackbarData = data,
            modifier = Modifier.testTag("SnackBar_Tag"),
            backgroundColor = if (uiState is ScreenState.Message.Success) ColorPalette.accent() else ColorPalette.errorRedColor(),
            contentColor = Color.White
        )
    }
}

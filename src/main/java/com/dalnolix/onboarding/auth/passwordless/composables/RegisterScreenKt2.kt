/*
 * Draws the passwordless registration screen for a given ScreenUiState inside the app theme and a
 * Scaffold. The top bar, snackbar host and body all read the same uiState. The body picks the
 * email-login screen or PasswordlessScreen by the state's subtype and passes the callbacks on
 * under the names those screens use. One remembered ScaffoldState and NavController are shared by
 * the Scaffold, the top bar and the chosen body screen. If uiState matches neither branch, the
 * body draws nothing.
 */
package com.dalnolix.onboarding.auth.passwordless.composables

import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.dalnolix.app.applyTheme
import com.dalnolix.app.ScreenState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputAppBar
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarContent

/**
 * The generic callbacks are renamed for each branch: on the email-login screen onCodeChange
 * becomes the email change handler, onClickFirst requests a code, onClickSecond opens help and
 * onClickThird dismisses the snackbar.
 */
@Composable
fun RegisterScreen(
    uiState: RegisterUiState.ScreenUiState,
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit,
    onBack: (() -> Unit)? = null,
    onCodeChange: ((String) -> Unit)? = null,
    onOptionSelected: ((Int) -> Unit)? = null,
    onOpenLink: ((String, String) -> Unit)? = null,
    onTermsCheckedChange: ((Boolean) -> Unit)? = null,
    onClickFirst: (() -> Unit)? = null,
    onClickSecond: (() -> Unit)? = null,
    onClickThird: (() -> Unit)? = null
) {
    // Passed both to the Scaffold and to the body screen, so both act on one snackbar host state
    // that survives recomposition.
    val scaffoldState = rememberScaffoldState()
    // The same controller takes the top bar's "learn_more" navigation and drives
    // PasswordlessScreen.
    val navController = rememberNavController()
    applyTheme {
        Surface {
            // Only a message-type screen state is shown in the snackbar host
            val snackBarState = uiState as? RegisterUiState.HasSnackBar
            // Both casts are safe. If uiState lacks HasSnackBar, or its state is not a Message,
            // this is null, the snackbar host draws nothing and the body screen gets null.
            val snackBarUiState = snackBarState?.snackBarUiState as? ScreenState.Message

            Scaffold(
                scaffoldState = scaffoldState,
                topBar = { RegisterInputAppBar(uiState, onBack) { navController.navigate("learn_more") } },
                snackbarHost = { snackBarHostState ->
                    snackBarUiState?.let { message ->
                        SnackbarContent(message, snackBarHostState)
                    }
                }
            ) { paddingValues ->
                when (uiState) {
                    is RegisterUiState.ScreenUiState.EmailLoginUiState -> {
                        // The named arguments resolve this to another RegisterScreen overload, not
                        // a call back into this function. onOptionSelected, onOpenLink and
                        // onTermsCheckedChange are not passed on this branch.
                        RegisterScreen(
                            screenState = snackBarUiState,
                            scaffoldState = scaffoldState,
                            onSnackbarDismissed = onClickThird,
                            modifier = modifier,
                            uiState = uiState,
                            paddingValues = paddingValues,
                            onEmailChange = onCodeChange,
                            onContinueClick = onContinueClick,
                            onRequestCodeClick = onClickFirst,
                            onNeedHelpClick = onClickSecond,
                        )
                    }

                    is RegisterUiState.ScreenUiState.PointsUiState -> {
                        // onCodeChange goes to the step's text input; the first two clicks request a
                        // code and open help, the third dismisses the snackbar.
                        PasswordlessScreen(
                            navController = navController,
                            message = snackBarUiState,
                            scaffoldState = scaffoldState,
                            onSnackbarDismiss = onClickThird,
                            modifier = modifier,
                            paddingValues = paddingValues,
                            uiState = uiState,
                            onTextChange = onCodeChange,
                            onOptionSelected = onOptionSelected,
                            onOpenLink = onOpenLink,
                            onTermsCheckedChange = onTermsCheckedChange,
                            onRequestCodeClick = onClickFirst,
                            onNeedHelpClick = onClickSecond,
                            onContinueClick = onContinueClick,
                        )
                    }
                }
            }
        }
    }
}

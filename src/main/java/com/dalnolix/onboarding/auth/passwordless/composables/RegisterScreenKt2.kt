package com.dalnolix.onboarding.auth.passwordless.composables

import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ScreenState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState
import com.dalnolix.onboarding.auth.passwordless.register.input.RegisterInputAppBar
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarSection

/**
 * Themed scaffold for the register flow. The body depends on the uiState subtype:
 * EmailLoginUiState draws the email form directly, and PointsUiState goes through the nav host.
 * Callbacks left null are passed on as null.
 */
@Composable
fun RegisterScreen(
    uiState: RegisterUiState.ScreenUiState,
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit,
    onBack: (() -> Unit)? = null,
    onCodeChange: ((String) -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    onEmailChange: ((String) -> Unit)? = null,
    onPhoneChange: ((String) -> Unit)? = null,
    onClickFirst: (() -> Unit)? = null,
    onClickSecond: (() -> Unit)? = null,
    onClickThird: (() -> Unit)? = null
) {
    // Remembered once and handed to both the scaffold and the child screens, so they all share one
    // snackbar host.
    val scaffoldState = rememberScaffoldState()
    // The same controller takes the top bar's "learn_more" navigation and drives
    // passwordlessNavHost.
    val navController = rememberNavController()
    AppTheme.applyTheme {
        Surface {
            // Only a message-type screen state is shown in the snackbar host
            val snackBarState = uiState as? RegisterUiState.HasSnackBar
            // Null unless the state is HasSnackBar with a Message2, and then the snackbar host
            // draws nothing.
            val snackBarUiState = snackBarState?.snackBarUiState as? ScreenState.Message2

            Scaffold(
                scaffoldState = scaffoldState,
                topBar = { RegisterInputAppBar(uiState, onBack) { navController.navigate("learn_more") } },
                snackbarHost = { snackBarHostState ->
                    snackBarUiState?.let { message ->
                        SnackbarSection.SnackbarContent(message, snackBarHostState)
                    }
                }
            ) { paddingValues ->
                when (uiState) {
                    is RegisterUiState.ScreenUiState.EmailLoginUiState -> {
                        // This is the overload that takes paddingValues, not a recursive call.
                        // onCodeChange goes to its onEmailChange.
                        RegisterScreen(
                            modifier = modifier,
                            paddingValues = paddingValues,
                            uiState = uiState,
                            onContinueClick = onContinueClick,
                            onEmailChange = onCodeChange,
                            onClickSubmit = onClickFirst,
                            onClickClear = onClickSecond,
                            onClickLearnMore = onClickThird,
                            snackBarUiState = snackBarUiState,
                            scaffoldState = scaffoldState
                        )
                    }

                    is RegisterUiState.ScreenUiState.PointsUiState -> {
                        // onCodeChange goes to onEmailChange here, and onEmailChange goes to
                        // onEmailLogin.
                        passwordlessNavHost(
                            navController = navController,
                            modifier = modifier,
                            paddingValues = paddingValues,
                            uiState = uiState,
                            onEmailChange = onCodeChange,
                            onPhoneChange = onPhoneChange,
                            content = content,
                            onEmailLogin = onEmailChange,
                            onClickSubmit = onClickFirst,
                            onClickClear = onClickSecond,
                            onClickLearnMore = onClickThird,
                            onContinueClick = onContinueClick,
                            snackBarUiState = snackBarUiState,
                            scaffoldState = scaffoldState
                        )
                    }
                }
            }
        }
    }
}

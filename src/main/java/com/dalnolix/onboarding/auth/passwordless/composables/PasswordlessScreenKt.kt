/*
 * Renders one step of a passwordless onboarding flow inside a navigation host: the start route
 * "init" lays out a scrollable page, and the "learn_more" route shows a full-width dialog. The
 * whole step arrives as a single PointsUiState, and its subtype and marker interfaces decide which
 * widgets appear between the shared title and the shared footer and button. User input goes
 * straight out through the caller's callbacks. Most callbacks are nullable and force-unwrapped
 * only in the branches that use them, so a caller must supply every callback that the current
 * state's widgets need.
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
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.dalnolix.app.ScreenState
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.DropdownSelector
import com.dalnolix.app.composables.OutlinedTextField
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.app.resolveMessage
import com.dalnolix.onboarding.auth.passwordless.register.OnboardingFooterContent
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.HasLearnMore
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.HasOutlinedType
import com.dalnolix.onboarding.auth.passwordless.register.RegisterUiState.ScreenUiState.PointsUiState
import com.dalnolix.onboarding.auth.passwordless.register.RegisterScreen
import com.dalnolix.onboarding.auth.passwordless.register.input.RequestCodeContent
import com.dalnolix.onboarding.auth.passwordless.register.intro.TermsAndPrivacyText
import com.dalnolix.onboarding.auth.passwordless.register.select.binary.BinarySelectRow

/**
 * Keeps no state of its own apart from the scroll position. Every value shown comes from uiState
 * or message, so the caller moves the flow forward by passing a new PointsUiState rather than by
 * navigating between steps. The caller's modifier is applied to the inner page column, while
 * paddingValues pads the whole navigation host.
 */
@Composable
internal fun PasswordlessScreen(
    navController: NavHostController,
    message: ScreenState.Message?,
    scaffoldState: ScaffoldState,
    onSnackbarDismiss: (() -> Unit)?,
    modifier: Modifier,
    paddingValues: PaddingValues,
    uiState: PointsUiState,
    onTextChange: ((String) -> Unit)?,
    onOptionSelected: ((Int) -> Unit)?,
    onOpenLink: ((String, String) -> Unit)?,
    onTermsCheckedChange: ((Boolean) -> Unit)?,
    onRequestCodeClick: (() -> Unit)?,
    onNeedHelpClick: (() -> Unit)?,
    onContinueClick: () -> Unit,
) {
    // Both routes read uiState directly from this function's parameters, so a recomposition with a
    // new state re-renders whichever route is showing.
    NavHost(
        navController = navController,
        startDestination = "init",
        modifier = Modifier.padding(paddingValues)
    ) {
        composable("init") {
            message?.let {
                // Shadows the message parameter with its resolved text. The effect below is keyed
                // on this text, not on the ScreenState.Message object.
                val message = it.message.resolveMessage()
                // Keyed on the resolved message, so the snackbar is shown once per entry into
                // composition and again when a different message replaces the shown one.
                LaunchedEffect(message) {
                    val result = scaffoldState.snackbarHostState.showSnackbar(
                        message = message
                    )
                    // Only a Dismissed result reaches onSnackbarDismiss, which must then be
                    // non-null. If the effect is cancelled while the snackbar is still up, for
                    // example because the route leaves composition, showSnackbar throws a
                    // CancellationException and the callback is never called.
                    if (result == SnackbarResult.Dismissed) {
                        onSnackbarDismiss!!()
                    }
                }
            }

            // The order of modifiers matters: size and white background come first, then the
            // caller's modifier, then scrolling. Anything the caller adds therefore wraps the
            // scroll container rather than scrolling with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .then(modifier)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Works together with the equal-weight spacer below the content column, so any
                // leftover height given to weighted children is split evenly above and below the
                // content.
                Spacer(modifier = Modifier.weight(1f))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is shown for every subtype, because it is read from the
                    // PointsUiState base.
                    ArrowText(
                        uiState.title
                    )

                    // Only the outro, intro and verify-code subtypes show a description. Any other
                    // subtype goes straight from the title to its input widget.
                    when (uiState) {
                        is PointsUiState.OutroUiState -> {
                            Text(
                                uiState.description,
                                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontFamily = appFontFamily
                            )
                        }

                        is PointsUiState.IntroUiState -> {
                            Text(
                                uiState.description,
                                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontFamily = appFontFamily
                            )
                        }

                        is PointsUiState.VerifyCodeUiState -> {
                            // Unlike the other two branches, this one also passes uiState.email
                            // along with the description.
                            showDescription(uiState.description, uiState.email)
                        }

                        else -> {}
                    }

                    // The HasOutlinedType check runs first, so a state that also matches one of
                    // the selector subtypes below shows only the text field.
                    if (uiState is HasOutlinedType) {
                        // Each edit is forwarded to onTextChange. That callback is only unwrapped
                        // when input arrives, so a null callback with a HasOutlinedType state
                        // throws on the first keystroke, not when the screen is drawn.
                        OutlinedTextField(
                            uiState.outlinedType,
                            Modifier.padding(
                                start = 28.dp,
                                top = 40.dp,
                                end = 28.dp,
                                bottom = 40.dp,
                            ),
                            { input -> onTextChange!!(input) }
                        )
                    } else {
                        when (uiState) {
                            is PointsUiState.BinarySelectUiState -> {
                                // The binary row and the dropdown below both report their choice
                                // as an Int through the same onOptionSelected callback. The caller
                                // must tell the two apart by the current state.
                                BinarySelectRow(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 32.dp, vertical = 40.dp),
                                    uiState,
                                    { onOptionSelected!!(it) }
                                )
                            }

                            is PointsUiState.DropdownSelectUiState -> {
                                DropdownSelector(
                                    uiState.selectorUiState,
                                    Modifier.padding(
                                        start = 28.dp,
                                        top = 40.dp,
                                        end = 28.dp,
                                        bottom = 40.dp,
                                    ),
                                    { onOptionSelected!!(it) }
                                )
                            }

                            else -> {

                            }
                        }
                    }

                }

                Spacer(modifier = Modifier.weight(1f))

                // The content under the lower spacer also depends on the subtype: terms for the
                // intro step, code-request controls for the verify step, and nothing for the
                // others.
                when (uiState) {
                    is PointsUiState.IntroUiState -> {
                        // Both callbacks are wrapped in lambdas, so onOpenLink and
                        // onTermsCheckedChange are only unwrapped when a link is opened or the
                        // checkbox changes.
                        TermsAndPrivacyText(
                            Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                            uiState.termsAndConditionsUiState,
                            { url, title -> onOpenLink!!(url, title) },
                            { onTermsCheckedChange!!(it) }
                        )
                    }

                    is PointsUiState.VerifyCodeUiState -> {
                        // Here the callbacks are unwrapped while arguments are evaluated, during
                        // composition. A verify-code state with either callback null therefore
                        // throws as soon as this branch is composed, before any click.
                        RequestCodeContent(
                            uiState.requestCode,
                            uiState.needHelp,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 24.dp),
                            onRequestCodeClick = onRequestCodeClick!!,
                            onNeedHelpClick = onNeedHelpClick!!
                        )
                    }

                    else -> {}
                }

                // Shown for every subtype, using the points total and earned-points text carried
                // by the base state.
                OnboardingFooterContent(
                    registrationPoints = uiState.points,
                    description = uiState.pointsEarned,
                )

                // Enabled, disabled and in-progress appearance all come from uiState.buttonState.
                // Clicks always go to onContinueClick, which is the only callback that cannot be
                // null.
                ProgressButton(
                    buttonStyle = ButtonStyle(
                        textColor = Color.White,
                        upperCase = false,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ColorPalette.buttonBackground(),
                            disabledBackgroundColor = ColorPalette.disabledButtonBackground()
                        )
                    ),
                    state = uiState.buttonState,
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
                    onClick = onContinueClick
                )
            }
        }

        // The learn-more dialog expects the current state to carry its content.
        dialog(
            "learn_more",
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The cast uses the uiState passed to the most recent composition. Opening this route
            // while the current state does not implement HasLearnMore throws a ClassCastException.
            // The same navController is passed down to RegisterScreen.
            RegisterScreen(
                (uiState as HasLearnMore).learnMoreState,
                navController
            )
        }

    }
}

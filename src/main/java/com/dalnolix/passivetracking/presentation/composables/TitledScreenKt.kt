/*
 * Renders one full-screen onboarding step. The screen has white system bars and a top bar with a
 * back arrow plus caller-supplied actions. Below that is a scrollable column of caller content, a
 * title, a description, an optional underlined link and up to two buttons. The OnboardingState
 * drives two behaviours. ErrorState builds a message that feeds the snackbar host and starts a
 * one-shot effect that shows it, calling onNavigate once it is dismissed. LoadingState puts the
 * primary button into its loading mode. Each label gates its own element, so each shown label
 * needs its matching click callback.
 */
package com.dalnolix.passivetracking.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.R
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonLabel
import com.dalnolix.app.ScreenState
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.onboarding.auth.passwordless.register.input.SnackbarContent
import com.dalnolix.passivetracking.presentation.onboarding.OnboardingState

/**
 * Only title, description, content and onBackPressed have no default. State defaults to
 * SuccessState, in which neither the snackbar nor the loading mode appears.
 */
@Composable
fun TitledScreen(
    state: OnboardingState = OnboardingState.SuccessState.INSTANCE,
    title: String,
    description: String,
    clickableText: String? = null,
    primaryLabel: String? = null,
    secondaryLabel: String? = null,
    content: @Composable (() -> Unit),
    header: @Composable (() -> Unit) = {},
    topBarTitle: @Composable (() -> Unit) = {},
    onBackPressed: () -> Unit,
    onNavigate: () -> Unit = {},
    onClickableTextClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onPrimaryClick: (() -> Unit)? = null
) {
    // This runs on every recomposition and sets the status and navigation bars white to match the
    // TopAppBar's white background.
    rememberSystemUiController().setSystemBarsColor(Color.White)

    ApplySurveyTheme {
        Surface {
            val scaffoldState = rememberScaffoldState()
            // The state is tested by equality with the INSTANCE singletons. errorMessage stays
            // null for success and loading, so the snackbar host and the LaunchedEffect below are
            // both skipped in those states.
            val errorMessage = if (state == OnboardingState.ErrorState.INSTANCE) {
                // This is built as an ErrorMessageText so that the cast in the content block always
                // succeeds. Changing the message type here would make that cast throw.
                ScreenState.Message.Error(ButtonLabel.ErrorMessageText(stringResource(R.string.error_message)))
            } else null

            // The same scaffoldState links the snackbar host to the showSnackbar call inside
            // content. The host renders only when errorMessage is non-null.
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { onBackPressed() }) {
                                // contentDescription is a fixed literal rather than a string
                                // resource.
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = "back button",
                                    tint = Color.Black)
                            }},
                        actions = {
                            topBarTitle()
                        },
                        backgroundColor = Color.White,
                        elevation = 0.dp
                    )
                },
                snackbarHost = {
                    errorMessage?.let { message ->
                        SnackbarContent(message, it)
                    }
                },
                content = {
                    // In the error state the message is shown once; dismissing it moves on
                    errorMessage?.let { message ->
                        val text = (message.message as ButtonLabel.ErrorMessageText).text
                        // Keyed on Unit, the effect starts once when it enters composition, so
                        // later recompositions do not show the message again. showSnackbar
                        // suspends until the snackbar is either dismissed or has its action
                        // performed.
                        LaunchedEffect(Unit) {
                            val result = scaffoldState.snackbarHostState
                                .showSnackbar(text)

                            // Only the Dismissed result calls onNavigate. An ActionPerformed
                            // result leaves the user on this screen.
                            if (result == SnackbarResult.Dismissed) {
                                onNavigate()
                            }
                        }
                    }
                    header()
                    Column (
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it)
                            .padding(horizontal = 24.dp)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Caller content is placed first, above the title, and inherits the
                        // column's centered horizontal alignment.
                        content()

                        // The title stays centered through both the column alignment and
                        // TextAlign.Center, with 32dp above it to separate it from the content.
                        Text(
                            modifier = Modifier
                                .padding(top = 32.dp),
                            text = title,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppTheme.appFontFamily,
                                lineHeight = 24.sp
                            )
                        )

                        // align(Alignment.Start) overrides the column's centered alignment for
                        // this text only, so the description is left-aligned while the title above
                        // stays centered.
                        Text(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .align(Alignment.Start),
                            text = description,
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTheme.appFontFamily,
                                lineHeight = 17.sp
                            )
                        )

                        // The link is shown only when clickableText is non-null. When tapped, it
                        // runs onClickableTextClick if one was given; otherwise error() throws an
                        // IllegalStateException whose message includes the class simple name and
                        // the text.
                        clickableText?.let {
                            Text(
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .align(Alignment.Start)
                                    .clickable {
                                        (onClickableTextClick
                                            ?: error("No action provided for ${this.javaClass.simpleName} $it clickable text")).invoke()
                                    },
                                text = clickableText,
                                textAlign = TextAlign.Start,
                                textDecoration = TextDecoration.Underline,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AppTheme.appFontFamily,
                                    lineHeight = 17.sp
                                )
                            )
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        // This adds a fixed 24dp gap between the text block and the buttons.
                        Spacer(modifier = Modifier.height(24.dp))

                        // isNullOrEmpty hides the button for an empty label as well as a null one.
                        // When a label is shown, onSecondaryClick must be non-null, because the !!
                        // call throws a NullPointerException on tap.
                        if (!secondaryLabel.isNullOrEmpty()) {
                            SecondaryButton(secondaryLabel) {
                                onSecondaryClick!!()
                            }
                        }

                        if (!primaryLabel.isNullOrEmpty()) {
                            // isLoading is true only in LoadingState. onPrimaryClick has the same
                            // non-null requirement as onSecondaryClick whenever primaryLabel is
                            // non-empty.
                            PrimaryButton(
                                text = primaryLabel,
                                isLoading = state == OnboardingState.LoadingState.INSTANCE,
                                onClick = { onPrimaryClick!!() }
                            )
                        }
                    }
                }
            )
        }
    }
}

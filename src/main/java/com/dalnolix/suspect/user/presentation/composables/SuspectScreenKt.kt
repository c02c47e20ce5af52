/*
 * Renders the screen for a user flagged as suspect: a white top bar with a clickable account icon
 * and a centered image, and a body chosen by the current SuspectState. The composable keeps no
 * state of its own. Each user action goes up through a callback, and the caller passes a new state
 * to change what is shown. A question state shows the check-question form, an on-hold state shows
 * the support block, and the allowed state shows no body and only signals the caller.
 */
package com.dalnolix.suspect.user.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.flash.survey.ApplySurveyTheme
import com.dalnolix.suspect.user.presentation.SuspectState

/**
 * Each callback is passed straight on to the matching control. None of them changes state here, so
 * the caller must supply an updated state for the screen to change.
 */
@Composable
fun SuspectScreen(
    state: SuspectState,
    onAnswerInput: (String) -> Unit,
    onSendAnswerClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    onGoToAccountClick: () -> Unit,
    onSuspectUserAllow: () -> Unit
) {
    // This runs on every recomposition and sets both the status bar and the navigation bar to
    // white, matching the top bar's white background.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        color = Color.White,
    )

    ApplySurveyTheme {
        Surface {
            Scaffold(
                scaffoldState = rememberScaffoldState(),
                topBar = {
                    TopAppBar(
                        modifier = Modifier
                            .fillMaxWidth(),
                        backgroundColor = Color.White,
                        elevation = 0.dp,
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                    ) {
                        // The Box's TopStart alignment places the account icon at the leading
                        // edge. The second image overrides it with its own Center alignment, so it
                        // sits in the middle of the full-width bar whatever the icon's size.
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            // The test tag lets UI tests find and click the account icon.
                            Image(
                                modifier = Modifier
                                    .clickable(onClick = onGoToAccountClick)
                                    .testTag("SuspectAccountIcon_Tag"),
                                painter = painterResource(DrawableResources.accountIcon),
                                contentDescription = null,
                            )
                            Image(
                                modifier = Modifier.align(Alignment.Center),
                                painter = painterResource(DrawableResources.topBarImage),
                                contentDescription = null,
                            )
                        }
                    }
                },
            ) { padding ->
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    when (state) {
                        // Allowed draws no body; the effect calls onSuspectUserAllow() once when
                        // the state turns Allowed, not again on each recomposition.
                        SuspectState.Allowed -> LaunchedEffect(state) { onSuspectUserAllow() }
                        is SuspectState.SuspectQuestion -> {
                            // The question and answer come from state, while the title, header and
                            // hint come from string resources. Typed text appears only after the
                            // caller handles onAnswerInput and returns a state with the new
                            // answer. The trailing lambda is the send action.
                            CheckQuestionContent(
                                title = stringResource(id = AppStrings.checkQuestionTitle),
                                header = stringResource(id = AppStrings.checkQuestionSubtitle),
                                question = state.question,
                                answerHeader = stringResource(id = AppStrings.checkQuestionHint),
                                answer = state.answer,
                                buttonState = state.buttonState,
                                onAnswerInput = { answer -> onAnswerInput(answer) },
                            ) { onSendAnswerClick() }
                        }
                        is SuspectState.OnHold -> {
                            // Tapping the support block only forwards to onContactSupportClick.
                            SupportBlock { onContactSupportClick() }
                        }
                    }
                }
            }
        }
    }
}

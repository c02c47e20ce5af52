/*
 * Renders one survey question step inside an animated content transition, choosing among a
 * background preview, a swipeable question page and a retry view from the answer state that comes
 * paired with the question index. The class takes its callbacks and shared state holders once, and
 * invoke is then called with the animation scope and the current (index, state) pair. While
 * locked, the final resting position of a swipe decides whether to go to the previous question,
 * submit the answer, or snap back and show a hint. The hint flag is a MutableState shared with the
 * caller: a blocked forward swipe sets it, and the hint overlay clears it after a delay.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.ButtonState
import com.dalnolix.app.presentation.ColorPalette

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * visibleState and displayHint are written here but come from the caller, so the caller keeps
 * their values and sees every change made by this class.
 */
internal class AnimatedQuestionContent(
    private val surveyItem: SurveyItem,
    private val visibleState: MutableState<Boolean>,
    private val onScrollToPrevious: () -> Unit,
    private val onSendAnswerByScroll: (String) -> Unit,
    private val displayHint: MutableState<Boolean>,
    private val paddingValues: PaddingValues,
    private val answerOptions: (String, String) -> Unit,
    private val onAnswerSelected: (String) -> Unit,
    private val onAnswerTryAgainClick: (String) -> Unit
) {

    /**
     * The operator lets an instance be called like a composable function. surveyItem must be a
     * SurveyItem.Questions, or the cast below throws ClassCastException.
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: Pair<Int, SurveyItem.Questions.AnswerStates>
    ) {
        val (questionIndex, questionStateItem) = state
        val questionItems = (surveyItem as SurveyItem.Questions)

        // questionIndex must be a valid index into questions, or this lookup throws
        // IndexOutOfBoundsException.
        val questionState = questionItems.questions[questionIndex]
        // This runs on every recomposition, keeping visibleState in step with the item's
        // isLive.
        visibleState.value = questionItems.isLive

        // Each answer state maps to one full view; the Locked state is the only interactive one.
        when (questionStateItem) {
            SurveyItem.Questions.AnswerStates.QuestionNavigationIdle -> {
                SurveyBackgroundPreview()
            }

            SurveyItem.Questions.AnswerStates.Locked -> {
                // The swipe state starts at INITIAL and survives recompositions while the state
                // stays Locked, but it starts fresh once this branch leaves composition and later
                // comes back.
                val swipeableState = rememberSwipeableState(SurveyDirection.INITIAL)
                val scrollState = rememberScrollState()
                val coroutineScope = rememberCoroutineScope()

                // Acts on the swipe result once the running swipe animation ends
                if (swipeableState.isAnimationRunning) {
                    // The effect stays in composition only while the animation runs, so onDispose
                    // fires when the swipe settles and reads the settled value. For example, a
                    // backward swipe on question 0 leaves BACKWARD as the value, and because the
                    // index is not above 0 the page animates back to INITIAL instead of
                    // navigating.
                    DisposableEffect(Unit) {
                        onDispose {
                            // INITIAL reaches the empty else branch, so a swipe that settles back
                            // in the middle does nothing.
                            when (swipeableState.currentValue) {
                                SurveyDirection.BACKWARD -> {
                                    if (questionIndex > 0) {
                                        onScrollToPrevious()
                                    } else {
                                        coroutineScope.launch {
                                            swipeableState.animateTo(SurveyDirection.INITIAL)
                                        }
                                    }
                                }

                                SurveyDirection.FORWARD -> {
                                    // A forward swipe submits the answer only when the question's
                                    // button is enabled, passing the question id rather than the
                                    // selected option.
                                    if (questionState.buttonState is ButtonState.Enabled) {
                                        onSendAnswerByScroll(questionState.questionId)
                                    } else {
                                        coroutineScope.launch {
                                            swipeableState.animateTo(SurveyDirection.INITIAL)
                                            // animateTo suspends until the snap-back finishes, so
                                            // the hint appears only after the page is back in
                                            // place.
                                            displayHint.value = true
                                        }
                                    }
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }

                // The page is built from this question's state and then invoked with the
                // BoxWithConstraints scope as its receiver, so its content runs inside that scope.
                BoxWithConstraints {
                    SwipeableScrollablePage(
                        mode = questionIndex,
                        swipeState = swipeableState,
                        scrollState = scrollState,
                        contentPadding = paddingValues,
                        question = questionState,
                        survey = surveyItem,
                        animatedScope = animatedContentScope,
                        onOptionSelected = answerOptions,
                        onAnswered = onAnswerSelected
                    ).run { this@BoxWithConstraints.SwipeableScrollablePage() }
                }

                // The hint fades in and out whenever displayHint changes, so it can be shown again
                // by any later blocked forward swipe.
                AnimatedVisibility(
                    displayHint.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Hides the hint again after two seconds
                    LaunchedEffect(Unit) {
                        // Each time the hint content enters composition a fresh 2000 ms timer
                        // starts. If the content leaves composition earlier, the effect is
                        // cancelled and the flag is not reset here.
                        delay(2000)
                        displayHint.value = false
                    }
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                            .fillMaxWidth()
                            .background(
                                color = ColorPalette.primaryColor(),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(DrawableResources.hintIcon),
                            contentDescription = null,
                            tint = Color.White
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Despite the lambda's parameter name, slideInVertically and
                        // slideOutVertically pass the text's own height. For text 40 px tall, the
                        // text enters from 10 px above its place and exits 10 px upward, together
                        // with the column's fade.
                        Text(
                            text = stringResource(AppStrings.hintText),
                            modifier = Modifier
                                .animateEnterExit(
                                    enter = slideInVertically(
                                        initialOffsetY = { screenHeight -> -(screenHeight) / 4 }),
                                    exit = slideOutVertically(
                                        targetOffsetY = { screenHeight -> -(screenHeight) / 4 })
                                ),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppTheme.appFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )
                    }
                }
            }

            // The Answered state shows only the retry view. Its button sends the current question
            // id back through onAnswerTryAgainClick, so the caller decides what happens next.
            SurveyItem.Questions.AnswerStates.Answered -> {
                RetryErrorContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    onTryAgainClick = { onAnswerTryAgainClick(questionState.questionId) }
                )
            }
        }
    }
}

package com.dalnolix.daily.presentation.survey

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders the main body content of the survey scaffold based on the current state.
 *
 * This lambda acts as a delegate for the `content` block of a [androidx.compose.material.Scaffold],
 * encapsulating the logic to switch between loading, questions, and error states.
 *
 * @param surveyItem The current state of the survey.
 * @param onRetryClick Callback for the "Retry" button in the error state.
 * @param panelExpanded State indicating if the survey panel is expanded.
 * @param onNextClick Callback for the "Next" button.
 * @param onAnswerSelected Callback when an answer is selected.
 * @param answerState The currently selected answer index.
 * @param onSubmit Callback to submit the final question.
 * @param onPageChanged Callback when the user swipes to a different page.
 * @param onFinish Callback to finish the survey.
 */
internal class SurveyBodyContentLambda(
    private val surveyItem: SurveyItem,
    private val onRetryClick: () -> Unit,
    private val panelExpanded: MutableState<Boolean>,
    private val onNextClick: () -> Unit,
    private val onAnswerSelected: (String) -> Unit,
    private val answerState: MutableState<Boolean>,
    private val onSubmit: (String, String) -> Unit,
    private val onPageChanged: (String) -> Unit,
    private val onFinish: (String) -> Unit
) {
    /**
     * Only the Questions branch uses paddingValues; Loading and Error ignore the Scaffold padding,
     * and Idle draws nothing.
     */
    @Composable
    fun renderBody(
        paddingValues: PaddingValues
    ) {
        // The value is bound to state so the Questions branch can read currentIndex and items
        // after the smart cast.
        when (val state = surveyItem) {
            is SurveyItem.Loading -> {
                SurveyBackgroundPreview()
            }
            SurveyItem.ErrorState -> {

                // This fills the whole body and adds a fixed 16.dp inset.
                RetryErrorContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    onTryAgainClick = onRetryClick
                )
            }
            is SurveyItem.Questions -> {
                // Animate whenever the question index or its answer state changes
                val targetKey = Pair(
                    state.currentIndex,
                    state.questions[state.currentIndex].answerState
                )
                
                // Building targetKey needs currentIndex to be within items and that element to be
                // a QuestionItem, or the lookup or cast throws. A change to either the index or
                // its answerState restarts the transition. The content lambda ignores the key and
                // always renders the current surveyItem, so both the outgoing and incoming slots
                // draw the same state. SizeTransform(clip = false) lets the sliding content draw
                // outside the animated bounds.
                AnimatedContent(
                    targetState = targetKey,
                    transitionSpec = {
                        val forwardMainAnim = 350
                        val forwardExtraSpeed = 450
                        val backwardSpeed = 450
                        val exitDelay = 0

                        val goingForward = targetState.first >= initialState.first
                        val animationDelay = if (goingForward && targetState.second is SurveyItem.Questions.AnswerStates.QuestionNavigationIdle) forwardExtraSpeed else 0

                        (if (goingForward) {
                            // The slide is vertical, so each lambda receives the full height.
                            // Going forward, new content enters from one height below and old
                            // content leaves one height upward. Going forward also covers the same
                            // index with a changed answerState, because the test uses >=. Entry
                            // waits 450 ms only when the new state is QuestionNavigationIdle, then
                            // runs 350 ms, and exit starts at once. For example, the enter
                            // finishes at 800 ms while the exit finishes at 350 ms.
                            val enterX: (Int) -> Int = { fullWidth -> fullWidth }
                            val exitX: (Int) -> Int = { fullWidth -> -fullWidth }

                            (slideInVertically(animationSpec = tween(forwardMainAnim, animationDelay),
                                initialOffsetY = enterX
                            ) + fadeIn(
                                animationSpec = tween(forwardMainAnim, animationDelay),
                                initialAlpha = 0f
                            )) togetherWith
                                    (slideOutVertically(animationSpec = tween(forwardMainAnim, exitDelay),
                                        targetOffsetY = exitX
                                    ) + fadeOut(
                                        animationSpec = tween(forwardMainAnim, exitDelay),
                                        targetAlpha = 0f
                                    ))
                        } else {
                            // Going backward, content enters from above and the old content slides
                            // down. Both sides run 450 ms with no delay.
                            val enterX: (Int) -> Int = { fullWidth -> -fullWidth }
                            val exitX: (Int) -> Int = { fullWidth -> fullWidth }

                            (slideInVertically(animationSpec = tween(backwardSpeed, exitDelay),
                                initialOffsetY = enterX
                            ) + fadeIn(
                                animationSpec = tween(backwardSpeed, exitDelay),
                                initialAlpha = 0f
                            )) togetherWith
                                    (slideOutVertically(animationSpec = tween(backwardSpeed, exitDelay),
                                        targetOffsetY = exitX
                                    ) + fadeOut(
                                        animationSpec = tween(backwardSpeed, exitDelay),
                                        targetAlpha = 0f
                                    ))
                        }).using(SizeTransform(clip = false))
                    }
                ) { key ->
                    AnimatedQuestionContent(
                        surveyItem,
                        panelExpanded,
                        onNextClick,
                        onAnswerSelected,
                        answerState,
                        paddingValues,
                        onSubmit,
                        onPageChanged,
                        onFinish
                    )(this, key)
                }
            }

            SurveyItem.Idle -> {

            }
        }
    }
}

/*
 * Renders one prompted survey step as a vertical column and turns user actions into SurveyEvent
 * values sent through a single onInteraction callback. SurveyQuestion picks the body by the step's
 * subtype. It staggers each piece in with withEnterAnimation so prompts, content and button appear
 * one after another. appButtonState maps the step's SurveyButtonState to an app button state. The
 * small emit helpers each build one event; answer-type events share QuestionAnswerChange, and only
 * grid answers fill its section argument. Animation runs only when a non-null
 * AnimatedVisibilityScope is passed.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.composables.SelectionIndicator
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.AnswerList
import com.dalnolix.flash.composables.video.VideoControlsOverlay
import com.dalnolix.flash.survey.Prompt
import com.dalnolix.flash.survey.RankingOption
import com.dalnolix.flash.survey.SurveyButtonState
import com.dalnolix.flash.survey.SurveyEvent
import com.dalnolix.flash.survey.SurveyStep

/**
 * Layout differs by subtype: video and user-prompt steps skip the prompt list and the weighted
 * spacer, and user prompts also skip the bottom button because SurveyPrompt is handed its own.
 * Ranking steps add a confirm row above the button. Enter delays are in milliseconds and rise down
 * the column. A multi-select step, for example, shows prompts at 350, answers at 500 and the
 * button at 650.
 */
@Composable
fun SurveyQuestion(
    question: SurveyStep.Content.Prompted,
    fullScreen: Boolean,
    onInteraction: (SurveyEvent) -> Unit,
    onFullScreenClick: () -> Unit,
    showPreviewClick: (String) -> Unit,
    scope: AnimatedVisibilityScope? = null,
) {
    // Both flags are computed once so the same checks guard the prompt list, the spacer and the
    // bottom button consistently.
    val videoOnly = question is SurveyStep.Content.Prompted.Video
    val isUserPrompt = question is SurveyStep.Content.Prompted.UserPrompt
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Video steps show only the player and user prompts render their own title and text, so
        // the shared prompt list is left out for both.
        if (!videoOnly && !isUserPrompt)
            PromptList(
                prompts = question.prompts,
                modifier = Modifier.withEnterAnimation(scope, 350),
                showPreviewClick = showPreviewClick
            )
        when (question) {
            is SurveyStep.Content.Prompted.MultiSelect -> {
                // Tapping an option sends its id with no section, while text typed into a
                // free-text option goes out as a custom answer event instead.
                AnswerList(
                    answers = question.answers,
                    onClick = { emitAnswerIdChanged(onInteraction, it) },
                    onImageOptionClick = showPreviewClick,
                    onTextOptionClick = { emitTextChanged(onInteraction, it) },
                    modifier = Modifier
                        .padding(16.dp)
                        .withEnterAnimation(scope, 500)
                )
            }

            is SurveyStep.Content.Prompted.UserPrompt -> {
                // Expects the first prompt to be a Prompt.TextPrompt: an empty prompt list or
                // another prompt type makes the cast or index throw. The displayed callback sends
                // an answer change with an empty id and no section. The button state mapping
                // repeats appButtonState inline, and the button sends ConfirmClick directly.
                SurveyPrompt(
                    title = question.title,
                    text = question.text,
                    list = (question.prompts[0] as Prompt.TextPrompt).textFormattingStyles,
                    onUserPromptDisplayed = { emitEmptyAnswerClick(onInteraction) },
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .withEnterAnimation(scope, 500),
                    progressButton = {
                        val buttonState = when (val state = question.buttonState) {
                            is SurveyButtonState.ColorRes -> com.dalnolix.app.ButtonState.Disabled(
                                com.dalnolix.app.ButtonLabel.ErrorMessageResource(
                                    state.resId
                                )
                            )

                            is SurveyButtonState.ColorValue -> com.dalnolix.app.ButtonState.Enabled(
                                com.dalnolix.app.ButtonLabel.ErrorMessageResource(
                                    state.value
                                )
                            )
                        }
                        ProgressButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .withEnterAnimation(scope, 650),
                            state = buttonState,
                            buttonStyle = ButtonStyle(
                                colors = buttonColors()
                            ),
                            onClick = { onInteraction(SurveyEvent.ConfirmClick) }
                        )
                    }
                )
            }

            is SurveyStep.Content.Prompted.Ranking -> {
                // Each reorder sends the whole newly ordered option list rather than a single
                // move.
                RankingList(
                    options = question.options,
                    onOrderChange = {
                        emitOrderChanged(onInteraction, it)
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .withEnterAnimation(scope, 500)
                )
            }

            is SurveyStep.Content.Prompted.Video -> {
                // weight(1f) lets the player take all free height in the column, which is why
                // video steps get no spacer below it. It enters at 350 because no prompt list
                // comes before it.
                VideoControlsOverlay(
                    modifier = Modifier
                        .padding(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .weight(1f)
                        .withEnterAnimation(scope, 350),
                    fullScreen,
                    onFullScreenClick = onFullScreenClick,
                    playerController = question.playerController
                )
            }

            is SurveyStep.Content.Prompted.Grid -> {
                // The only answer path that fills the section argument, so each choice is sent
                // together with the id of the section it was made in.
                SectionList(
                    sections = question.sections,
                    onAnswerOptionClick = { answerId, sectionId ->
                        emitSectionAnswerClick(onInteraction, answerId, sectionId)
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .withEnterAnimation(scope, 500)
                )
            }

            is SurveyStep.Content.Prompted.TextResponse -> {
                val appStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTheme.appFontFamily
                )
                // Arguments are answer, character limit and placeholder, the last resolved from a
                // string resource. Each change sends the full current text as the answer with no
                // section, in a box fixed at 168 dp tall.
                SurveyTextField(
                    question.answer,
                    question.characterLimit,
                    stringResource(question.placeholderRes),
                    onValueChange = { emitAnswerClick(onInteraction, it) },
                    modifier = Modifier
                        .padding(16.dp)
                        .withEnterAnimation(scope, 500),
                    height = 168.dp,
                    textColor = Color.Black,
                    textStyle = appStyle
                )
            }
        }
        // The weighted spacer takes the leftover height so the button sits at the bottom for
        // list-style steps; video steps already fill that height with the weighted player.
        if (!videoOnly && !isUserPrompt)
            Spacer(Modifier.weight(1f))

        if (question is SurveyStep.Content.Prompted.Ranking) {
            // Remembered so the same source survives recomposition; with indication = null the row
            // shows no press ripple when clicked.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        interactionSource,
                        indication = null,
                        onClick = { emitFullScreenClick(onInteraction) }
                    )
                    .padding(vertical = 2.dp)
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // question.isConfirmed drives both the indicator and the label weight, SemiBold
                // when confirmed and Normal otherwise.
                SelectionIndicator(selected = question.isConfirmed)
                Text(
                    stringResource(
                        AppStrings.rankingConfirmLabel
                    ),
                    modifier = Modifier.padding(start = 12.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = if (question.isConfirmed) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp
                )
            }
            // Keeps a 24 dp gap between the confirm row and the continue button.
            Spacer(modifier = Modifier.height(24.dp))
        }
        // For video-only steps the button enters at 500 instead of 650, one step after the
        // player's 350.
        if (!isUserPrompt) {
            ProgressButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .withEnterAnimation(scope, if (!videoOnly) 650 else 500),
                state = appButtonState(question.buttonState),
                buttonStyle = ButtonStyle(
                    colors = buttonColors()
                ),
                onClick = { emitContinueClick(onInteraction) }
            )
        }
    }
}

/**
 * White text in both states; only the background switches between the palette's normal and
 * disabled colors.
 */
@Composable
private fun buttonColors() = ButtonDefaults.buttonColors(
    backgroundColor = ColorPalette.buttonBackground(),
    contentColor = Color.White,
    disabledBackgroundColor = ColorPalette.disabledButtonBackground(),
    disabledContentColor = Color.White,
)

/**
 * ColorRes becomes a Disabled button labelled by its resId, and ColorValue becomes an Enabled
 * button labelled by its value. The when must cover every subtype, so a new one needs a branch
 * here and in the user-prompt block above.
 */
private fun appButtonState(buttonState: SurveyButtonState) = when (buttonState) {
    is SurveyButtonState.ColorRes -> com.dalnolix.app.ButtonState.Disabled(
        com.dalnolix.app.ButtonLabel.ErrorMessageResource(
            buttonState.resId
        )
    )

    is SurveyButtonState.ColorValue -> com.dalnolix.app.ButtonState.Enabled(
        com.dalnolix.app.ButtonLabel.ErrorMessageResource(
            buttonState.value
        )
    )
}

/**
 * Sends the tapped answer id with a null section.
 */
private fun emitAnswerIdChanged(onInteraction: (SurveyEvent) -> Unit, it: String) {
    onInteraction(
        SurveyEvent.QuestionAnswerChange(
            it,
            null
        )
    )
}

/**
 * Forwards the reordered list unchanged as orderedOptions.
 */
private fun emitOrderChanged(onInteraction: (SurveyEvent) -> Unit, it: List<RankingOption>) {
    onInteraction(SurveyEvent.RankingOrderChange(orderedOptions = it))
}

/**
 * Sends SurveyEvent.ExitClick; the ranking confirm row is its only caller here.
 */
private fun emitFullScreenClick(onInteraction: (SurveyEvent) -> Unit) {
    onInteraction(SurveyEvent.ExitClick)
}

/**
 * Used only by the bottom continue button; the user-prompt button sends the same event inline.
 */
private fun emitContinueClick(onInteraction: (SurveyEvent) -> Unit) {
    onInteraction(SurveyEvent.ConfirmClick)
}

/**
 * Sends typed text as a custom answer, separate from the selected answer id.
 */
private fun emitTextChanged(onInteraction: (SurveyEvent) -> Unit, it: String) {
    onInteraction(SurveyEvent.QuestionCustomAnswerChange(customAnswer = it))
}

/**
 * The text field's whole current value is passed where other callers pass an answer id.
 */
private fun emitAnswerClick(onInteraction: (SurveyEvent) -> Unit, it: String) {
    onInteraction(SurveyEvent.QuestionAnswerChange(it, null))
}

private fun emitSectionAnswerClick(
    onInteraction: (SurveyEvent) -> Unit,
    answerId: String,
    sectionId: String,
) {
    // Unlike the other answer helpers, the section id is non-null here.
    onInteraction(SurveyEvent.QuestionAnswerChange(answerId, sectionId))
}

private fun emitEmptyAnswerClick(onInteraction: (SurveyEvent) -> Unit) {
    // Sends an empty answer id with no section.
    onInteraction(SurveyEvent.QuestionAnswerChange("", null))
}

// Slides in from above and fades in after the given delay; no animation without a scope.
fun Modifier.withEnterAnimation(scope: AnimatedVisibilityScope?, delay: Int): Modifier =
    this.then(
        scope?.run {
            // Each tween runs 150 ms after a delay of the given milliseconds, so a delay of 500
            // finishes at 650. The offset is the raw number 24 taken from dp.value, so the item
            // starts 24 px above its place. Alpha rises from 0 over the same window, and
            // ExitTransition.None means it leaves without animation.
            Modifier.animateEnterExit(
                enter = slideInVertically(
                    animationSpec = tween(150, delay, LinearEasing),
                    initialOffsetY = { -24.dp.value.toInt() }
                ) + fadeIn(
                    animationSpec = tween(150, delay, LinearEasing),
                    initialAlpha = 0f
                ),
                exit = ExitTransition.None
            )
        } ?: Modifier
    )

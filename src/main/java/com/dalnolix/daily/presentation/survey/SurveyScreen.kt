/*
 * Renders a survey screen with Jetpack Compose. SurveyScreen sets white system bars, keeps two
 * remembered flags and passes them, the survey state and every callback to SurveyScaffoldLambda,
 * which draws the scaffold. The helpers build the pieces: a top bar with an optional status row,
 * question text and answer rows that slide and fade in on a staggered delay inside an
 * AnimatedVisibilityScope, a layout that hands one view's unbounded height to other content, and a
 * background of stacked card strips. Taps are reported upward as question and answer ids. The
 * selection shown comes only from the state passed in.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AutoSizeText
import com.dalnolix.app.composables.ButtonStyle
import com.dalnolix.app.composables.ProgressButton
import com.dalnolix.app.composables.RadioIndicator
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.daily.presentation.statusRow
import com.dalnolix.flash.composables.survey.PlaceholderBox
import com.dalnolix.flash.survey.ApplySurveyTheme

@Composable
fun SurveyScreen(
    uiState: SurveyItem,
    onSelect: (String, String) -> Unit,
    onAnswerTryAgainClick: (String) -> Unit,
    onSurveyFetchTryAgainClick: () -> Unit,
    onSendAnswerClick: (String) -> Unit,
    onSendAnswerByScroll: (String) -> Unit,
    onScrollToPrevious: () -> Unit,
    onBackPressed: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // This call sits directly in the composable body rather than in an effect, so it runs on every
    // recomposition of SurveyScreen.
    systemUiController.setSystemBarsColor(Color.White)

    // Both flags are remembered so they survive recomposition. They are passed as MutableState, so
    // SurveyScaffoldLambda can read and also change them.
    val keyboardVisible = remember { mutableStateOf(false) }
    val shouldSkipRecomposition = remember { mutableStateOf(false) }

    ApplySurveyTheme {
        Surface {
            // Arguments are positional, so their order must match SurveyScaffoldLambda's
            // parameters. onSendAnswerByScroll and onSendAnswerClick are both (String) -> Unit, so
            // swapping them would still compile but route each event to the other handler.
            SurveyScaffoldLambda(
                onBackPressed,
                keyboardVisible,
                uiState,
                onSurveyFetchTryAgainClick,
                onScrollToPrevious,
                onSendAnswerByScroll,
                shouldSkipRecomposition,
                onSelect,
                onSendAnswerClick,
                onAnswerTryAgainClick
            ).renderScaffold()
        }
    }
}

// Composable for top bar with status row
@Composable
fun SurveyTopBar(showStatus: Boolean, onBackPressed: () -> Unit) {
    // The white background and zero elevation keep the bar flat against the white system bars set
    // in SurveyScreen.
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            AutoSizeText(
                text = stringResource(id = AppStrings.survey_title),
                color = ColorPalette.textPrimary(),
                fontSize = 20.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
            // The status row appears only when showStatus is true. Otherwise a 32 dp spacer keeps
            // three children in the SpaceBetween row, so the title keeps its place.
            if (showStatus) statusRow(Modifier.padding(end = 24.dp))
            else Spacer(Modifier.width(32.dp))
        }
    }
}

// Composable for answer options
@Composable
internal fun answerOptions(
    animatedScope: AnimatedVisibilityScope?,
    currentQuestion: SurveyItem.Questions.QuestionItem,
    onSelect: (String, String) -> Unit,
    onSendAnswerClick: (String) -> Unit
) = @Composable { spacerHeight: Dp ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, ColorPalette.outline(), RoundedCornerShape(4.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // answerOptions draws nothing by itself. It returns a composable lambda that takes the
        // spacer height. Each answer becomes one row. The remember below is keyed by call
        // position, so if the answers list is reordered or shortened, the interaction sources move
        // to other rows.
        currentQuestion.answers.forEach { answerOption ->
            val interactionSource = remember { MutableInteractionSource() }
            // Rows are clickable with a null indication, so a tap shows no ripple. Rows enter at a
            // 500 ms delay, after the question text at 350 ms and before the button at 650 ms.
            Row(
                modifier = enterExitModifier(
                    Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                        .clickable(interactionSource, null) {
                            // The row does not flip isSelected itself. The radio indicator changes
                            // only when the caller sends a new uiState.
                            onSelect(
                                currentQuestion.questionId, answerOption.answerId
                            )
                        },
                    animatedScope,
                    500
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                RadioIndicator(answerOption.isSelected)
                Spacer(Modifier.width(16.dp))
                Text(
                    text = answerOption.answerText,
                    color = ColorPalette.textPrimary(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp
                )
            }
        }
        // The caller supplies spacerHeight; with zero, the button sits directly under the last
        // answer row.
        Spacer(Modifier.height(spacerHeight))
        // The button's progress look follows currentQuestion.buttonState. Its click sends only the
        // question id, so the receiver must already know which answer is selected from earlier
        // onSelect calls.
        ProgressButton(
            buttonStyle = ButtonStyle(
                textColor = Color.White,
                upperCase = false,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground(),
                    contentColor = Color.White
                )
            ),
            state = currentQuestion.buttonState,
            modifier = animatedScope?.run { enterExitModifier(Modifier, this, 650) } ?: Modifier,
            onClick = { onSendAnswerClick(currentQuestion.questionId) }
        )
    }
}

/**
 * Adds an enter-only animation when a scope is given. With a null scope, the caller's modifier
 * comes back unchanged, because chaining a bare Modifier adds nothing.
 */
internal fun enterExitModifier(
    modifier: Modifier,
    scope: AnimatedVisibilityScope?,
    delay: Int
): Modifier {
    // The offset lambda returns pixels: -12.dp.value.toInt() * 2 is -12 * 2 = -24 px whatever the
    // screen density. Slide and fade each last 300 / 2 = 150 ms, linear, after delay ms. Because
    // exit is ExitTransition.None, the content vanishes at once.
    val localModifier = scope?.run {
        Modifier.animateEnterExit(
            enter = slideInVertically(animationSpec = tween(300 / 2, delay, LinearEasing),
                initialOffsetY = { -12.dp.value.toInt() * 2 }) +
                    fadeIn(animationSpec = tween(durationMillis = 300 / 2, delayMillis = delay, easing = LinearEasing)),
            exit = ExitTransition.None
        )
    } ?: Modifier
    // The animation is chained after the caller's modifier, so the caller's padding and click
    // handling come first in the chain.
    return modifier.then(localModifier)
}

/**
 * As an extension on AnimatedVisibilityScope, this can only be called inside animated-visibility
 * content. It always passes a non-null scope, so the text always animates, at a 350 ms delay.
 */
@Composable
internal fun AnimatedVisibilityScope.QuestionText(currentQuestion: SurveyItem.Questions.QuestionItem) {
    Text(
        text = currentQuestion.questionText,
        modifier = enterExitModifier(Modifier, this, 350),
        color = ColorPalette.textPrimary(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily,
        lineHeight = 28.sp
    )
}

// Measures viewToMeasure without a height limit and hands its height to content
@Composable
fun ViewMeasureLayout(
    viewToMeasure: @Composable () -> Unit,
    content: @Composable (Dp) -> Unit
) {
    // viewToMeasure is subcomposed and measured with the parent's width limits but no height
    // limit. It is never placed, so it only serves as a ruler. The [0] takes its first root layout
    // and throws if it emits none. For example, 120 px at density 2 gives content 60 dp.
    SubcomposeLayout { constraints ->
        val viewToMeasureHeight =
            subcompose("viewToMeasure", viewToMeasure)[0]
                .measure(constraints.copy(maxHeight = Constraints.Infinity))
                .height.toDp()
        // The content is measured with the real parent constraints, so only the measuring pass
        // ignores the height limit.
        val contentPlaceable =
            subcompose("content") { content(viewToMeasureHeight) }[0].measure(constraints)
        // The layout takes exactly the content's size and places it at the top-left corner.
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}

@Composable
internal fun SurveyBackgroundPreview() {
    // A placeholder fills the whole area, and the stacked cards are drawn over it inside 16 dp
    // padding.
    Box(
        Modifier.fillMaxSize(),
        Alignment.TopStart
    ) {
        PlaceholderBox(Modifier.fillMaxSize())

        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights split the height 1:4. For example, 500 dp left after padding gives a 100
            // dp blank gap on top and 400 dp for the cards.
            Spacer(Modifier.weight(1f))
            ConstraintLayout(
                modifier = Modifier.weight(4f),
            ) {
                // Create references for the composables to constrain
                val (box1, box2, box3) = createRefs()

                // First Box
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, ColorPalette.outline(), RoundedCornerShape(4.dp))
                    .constrainAs(box1) {
                        // box1 has no height or content of its own, so its height comes only from
                        // constraints that tie it to box2.
                        SurveyTopConstraint(box2).applyTopConstraints(this)
                    })

                // Second Box
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(horizontal = 4.dp)
                    .background(
                        ColorPalette.stackFirst(),
                        RoundedCornerShape(
                            bottomEnd = 4.dp, bottomStart = 4.dp
                        )
                    )
                    .constrainAs(box2) {
                        // box2 is constrained against both box1 and box3. Padding comes before
                        // background, so its colour strip is inset 4 dp on each side, narrower
                        // than box1.
                        SurveyMiddleConstraint(box1, box3).applyMiddleConstraints(this)
                    })

                // Third Box
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(horizontal = 16.5.dp)
                    .background(
                        ColorPalette.stackSecond(),
                        RoundedCornerShape(
                            bottomEnd = 4.dp, bottomStart = 4.dp
                        )
                    )
                    .constrainAs(box3) {
                        // box3 is tied to box2. Its 16.5 dp inset makes it narrower than box2, so
                        // the three boxes look like cards stacked under the first one.
                        SurveyBottomConstraint(box2).applyBottomConstraints(this)
                    })
            }
        }
    }
}

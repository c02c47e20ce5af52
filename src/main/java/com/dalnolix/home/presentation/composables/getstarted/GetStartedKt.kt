/*
 * Renders the home screen's points card from a HomeCard.PointsCard state. GetStartedWidget picks a
 * layout for each subtype, and for a task state getStartedCard builds a card with a status chip, a
 * title, a score line, a progress bar, the list of steps and a bottom toggle button. Two pieces of
 * local state drive the card: visibleState, shared with renderSteps, decides whether steps other
 * than the current active one are shown, and isExpanded opens a tooltip under the status chip.
 * While the tooltip is open, a transparent overlay catches taps and closes it, and the bottom
 * toggle is disabled. Step clicks pass the step id up through stepClicked unchanged.
 */
package com.dalnolix.home.presentation.composables.getstarted

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dalnolix.R
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.app.presentation.accentColor
import com.dalnolix.app.presentation.cardColor
import com.dalnolix.app.presentation.liveTaskCardColor
import com.dalnolix.flash.survey.shimmerModifier
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.composables.ContentContainer

/**
 * Lays out the task's steps in list order. A CurrentActiveSurvey is always drawn; every other step
 * is cast to CompletableSurvey and shown only while visibleState is false. Each item carries its
 * own 8dp trailing spacer except the last, so a hidden step hides its gap too. Example: steps
 * [Completed, Active, Pending] with visibleState true show only the Active step followed by its
 * 8dp spacer.
 */
@Composable
private fun renderSteps(
    visibleState: Boolean,
    widgetState: HomeCard.PointsCard.TaskState,
    stepClicked: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        widgetState.taskSteps.forEachIndexed {index, item ->
            if (item is HomeCard.PointsCard.TaskState.PointsSurvey.CurrentActiveSurvey) {
                // The second argument tells StepItem whether the card is a LiveTask, the same test
                // that picks the live-task card colour and isDark on the progress bar.
                StepItem(
                    item,
                    widgetState is HomeCard.PointsCard.TaskState.LiveTask,
                    { id -> stepClicked(id) }
                )
                if (index != widgetState.taskSteps.lastIndex) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            } else {
                // Expanding and shrinking vertically with a fade makes the card height animate as
                // the list opens or closes instead of jumping.
                AnimatedVisibility(
                    visible = !visibleState,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // The inner Column keeps the step and its spacer inside one AnimatedVisibility
                    // so both appear and disappear together.
                    Column {
                    StepItem(
                        item as HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey,
                        widgetState is HomeCard.PointsCard.TaskState.LiveTask,
                        { id -> stepClicked(id) }
                    )
                    if (index != widgetState.taskSteps.lastIndex) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    }
                }
            }
        }
    }
}

/**
 * Writes one line of text made of two formatted strings, the completed count in regular weight and
 * the total in SemiBold, joined by a space. Both spans share font family, 14sp size and body
 * colour; only the weight differs. Example: completedSteps 2 and stepsCount 5 pass 2 into
 * home_screen_get_started_score and 5 into home_screen_get_started_score_out_of.
 */
@Composable
private fun progressHeader(
    completedSteps: Int,
    stepsCount: Int,
    modifier: Modifier = Modifier
) {
    val completedCount = completedSteps
    val totalCount = stepsCount
    val pointsText = stringResource(R.string.home_screen_get_started_score, completedCount)
    val totalPointsText = stringResource(R.string.home_screen_get_started_score_out_of, totalCount)

    Text(
        text = buildAnnotatedString {
            // The paragraph style fixes a 24sp line height for the whole line, including the plain
            // space between the two spans.
            withStyle(
                style = ParagraphStyle(lineHeight = 24.sp),
            ) {
                withStyle(
                    style = SpanStyle(
                        fontFamily = appFontFamily,
                        fontSize = 14.sp,
                        color = ColorPalette.bodyText()
                    )
                ) {
                    append(pointsText)
                }
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontFamily = appFontFamily,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ColorPalette.bodyText()
                    )
                ) {
                    append(totalPointsText)
                }
            }
        },
        modifier = modifier
    )
}
/**
 * Builds the card for a task state. Counts are derived from taskSteps on every recomposition:
 * completed steps for the score and progress bar, pending steps for the collapsed button banner,
 * and the list size as the total. The card colour, StepItem styling and the progress bar's isDark
 * all follow from whether the state is a LiveTask.
 */
@Suppress("LongMethod", "LocalVariableName")
@Composable
private fun getStartedCard(
    widgetState: HomeCard.PointsCard.TaskState,
    modifier: Modifier,
    stepClicked: (String) -> Unit,
) {
    // Collapsed by default: inactive steps stay hidden until the bottom button is pressed
    var visibleState by rememberSaveable { mutableStateOf(true) }
    // Whether the tooltip below the header is shown
    var isExpanded by remember { mutableStateOf(false) }
    // The shimmer is applied only while the task reports isRefreshing. Otherwise the caller's
    // modifier passes through unchanged.
    val shimmerModified = widgetState.let { model ->
        if (model.isRefreshing) {
            modifier.shimmerModifier()
        } else {
            modifier
        }
    }


    // The caller's modifier, with shimmer when refreshing, is chained after the white background
    // and 32dp bottom padding in this modifier.
    ContentContainer.RoundedCard(
        if (widgetState is HomeCard.PointsCard.TaskState.LiveTask) liveTaskCardColor else cardColor,
        Modifier
            .background(Color.White)
            .padding(bottom = 32.dp)
            .then(shimmerModified)
    ) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // ConstraintLayout places children by their constraints, and children declared later
            // draw on top, which the tooltip and overlay below rely on.
            val (headerRow, headerSubtitle, progressIndicator, progressButton) = createRefs()

            // Tapping the status chip toggles the tooltip. isExpanded is kept with remember, so
            // unlike visibleState it resets to closed when the composition is recreated, for
            // example after a configuration change.
            GetStartedStatusChip(
                widgetState,
                Modifier
                    .padding(horizontal = 24.dp)
                    .constrainAs(headerRow) {
                        top.linkTo(parent.top, 24.dp)
                        start.linkTo(parent.start)
                    }
            ) {
                isExpanded = !isExpanded
            }
            // The main column sits 24dp below the chip and is centred horizontally by linking both
            // its start and end to the parent.
            Column(
                modifier = Modifier.constrainAs(progressIndicator) {
                    top.linkTo(headerRow.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                AppText(
                    text = stringResource(R.string.get_started_beta_label),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Example: five steps with two CompletedSurvey entries give completedSteps 2 and
                // stepsCount 5. Steps of any other kind, active or pending, count only toward the
                // total.
                progressHeader(
                    completedSteps = widgetState.taskSteps.count { it is HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey.CompletedSurvey },
                    stepsCount = widgetState.taskSteps.size,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp)
                )
                Spacer(modifier = Modifier.height(39.dp))
                // current repeats the header's completed count so the bar and the text agree;
                // percentage comes from the state itself and is not derived from these counts
                // here.
                ProgressIndicator(
                    total = widgetState.taskSteps.size,
                    current = widgetState.taskSteps.count { task ->
                        task is HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey.CompletedSurvey
                    },
                    isDark = widgetState is HomeCard.PointsCard.TaskState.LiveTask,
                    percentage = widgetState.percentage,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                )
                Spacer(modifier = Modifier.height(31.dp))
                // visibleState is read here and toggled by the bottom button below, so the list
                // and the button always show the same collapsed or expanded form.
                renderSteps(visibleState, widgetState, stepClicked)
                Spacer(modifier = Modifier.height(24.dp))
                Divider(
                    color = ColorPalette.lineColor(),
                    thickness = 1.5.dp
                )
                // The button's content is keyed on visibleState, so its label, icon and chevron
                // animate between the two forms when it flips. The click sets visibleState to the
                // inverse of the state that this content was built for.
                AnimatedContent(
                    targetState = visibleState,
                    label = "buttonBottomAnimation",
                ) { state ->
                    Row(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clickable(enabled = !isExpanded) {
                                // Disabled while the tooltip is open, so a tap meant to close the
                                // tooltip does not also toggle the list.
                                visibleState = !state
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Collapsed form (state true) shows the pie chart icon, a banner with the
                        // pending count and the chevron at 0°. Expanded form shows the
                        // get_started_button label and the chevron turned 180°.
                        if (state) {
                            Image(
                                painter = painterResource(id = R.drawable.pie_chart),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        AppText(
                            text = if (state) {
                                val pendingCount = widgetState.taskSteps.count { task ->
                                    task is HomeCard.PointsCard.TaskState.PointsSurvey.CompletableSurvey.PendingSurvey
                                }
                                // The pending count is both the plural quantity and the formatted
                                // argument, passed as a string. Example: three PendingSurvey steps
                                // select the quantity-3 form and insert "3".
                                pluralStringResource(
                                    R.plurals.get_started_complete_surveys_banner,
                                    pendingCount,
                                    pendingCount.toString()
                                )
                            } else {
                                stringResource(id = R.string.get_started_button)
                            },
                            color = accentColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            lineHeight = 24.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron),
                            contentDescription = null,
                            modifier = Modifier.rotate(if (state) 0f else 180f),
                            tint = accentColor
                        )
                    }
                }
            }
            // The tooltip is constrained only at its top, 2dp under the chip. The main column is
            // linked to the chip, not to the tooltip, and the tooltip is declared after that
            // column, so it overlays the content instead of pushing it down.
            AnimatedVisibility(
                visible = isExpanded,
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 8.dp
                    )
                    .constrainAs(headerSubtitle) {
                        top.linkTo(headerRow.bottom, 2.dp)
                    },
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(modifier = Modifier.wrapContentHeight()) {
                    Column(modifier = Modifier
                        .wrapContentWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        // Small upward-pointing arrow above the tooltip text
                        Canvas(
                            modifier = Modifier
                                .padding(start = 14.dp)
                                .size(12.dp, 8.dp)
                        ) {
                            // The apex sits at the top centre of the 12×8dp canvas, (6dp, 0), and
                            // the base runs along the bottom edge from (12dp, 8dp) to (0, 8dp).
                            val path = Path().apply {
                                moveTo(size.width / 2, 0f)
                                lineTo(size.width, size.height)
                                lineTo(0f, size.height)
                                close()
                            }
                            drawPath(path = path, color = ColorPalette.highlightBackground())
                        }
                        // The tooltip text formats the task's points and the total number of steps
                        // into all_surveys_available_label.
                        AppText(
                            stringResource(id = R.string.all_surveys_available_label, widgetState.points, widgetState.taskSteps.size)
                        )
                    }
                }
            }
            // Full-size overlay that dismisses the tooltip on any tap
            if (isExpanded) {
                // Declared last so it sits above every other child. centerTo together with
                // fillToConstraints on both axes stretches it over the whole layout. indication
                // null with its own interaction source keeps the tap from showing a ripple.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            isExpanded = false
                        }
                        .constrainAs(progressButton) {
                            centerTo(parent)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                )
            }
        }
    }
}

/**
 * Chooses the card for the points state. A TaskState goes to getStartedCard with the step
 * callback. ClaimPoints passes its points and button state to claimPointsCard, with claimPoints
 * wrapped in a lambda. GetStarted emits nothing, so the widget takes no space in the layout.
 */
@Suppress("LongMethod")
@Composable
fun GetStartedWidget(
    widgetState: HomeCard.PointsCard,
    modifier: Modifier = Modifier,
    claimPoints: () -> Unit,
    stepClicked: (String) -> Unit,
) {
    when (widgetState) {
        is HomeCard.PointsCard.TaskState -> {
            getStartedCard(widgetState, modifier, stepClicked)
        }

        is HomeCard.PointsCard.ClaimPoints -> {
            claimPointsCard(
                widgetState.points,
                widgetState.buttonState,
                modifier,
                { claimPoints() }
            )
        }

        HomeCard.PointsCard.GetStarted -> {}
    }

}

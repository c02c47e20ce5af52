/*
 * Renders one survey question as a page that can be dragged vertically between anchors while its
 * contents scroll. The constraint height, converted to pixels, places the anchors one page up
 * (FORWARD), at rest (INITIAL) and, unless mode is 0, one page down (BACKWARD). The drag offset
 * from the shared SwipeableState moves the page during layout. A nested scroll controller built
 * from both the swipe and scroll states is attached to the swipeable box. Inside, a progress line,
 * the question text and answer options sized to the height left after measuring the question are
 * stacked above two decorative strips.
 */
package com.dalnolix.daily.presentation.survey

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.Text
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.app.appFontFamily
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.daily.presentation.spacedColumn
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
class SwipeableScrollablePage(
    private val mode: Int,
    private val swipeState: SwipeableState<SurveyDirection>,
    private val scrollState: ScrollState,
    private val contentPadding: PaddingValues,
    private val question: SurveyItem.Questions.QuestionItem,
    private val survey: SurveyItem,
    private val animatedScope: AnimatedContentScope,
    private val onOptionSelected: (String, String) -> Unit,
    private val onAnswered: (String) -> Unit
) {
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    fun BoxWithConstraintsScope.SwipeableScrollablePage() {
        // Read once so the same constraint height drives both the pixel anchors and the column
        // height below.
        val maxHeight = maxHeight
        // Anchors are in pixels, so the Dp height is converted with the current density; e.g.
        // 700.dp at density 3 gives 2100f.
        val maxHeightPx: Float = with(LocalDensity.current) { maxHeight.toPx() }
        // Remembered with no keys, so one controller is created from the first swipe and scroll
        // states and reused on every recomposition.
        val nestedScrollConnection = remember { SurveyScrollController(swipeState, scrollState) }
        // Mode 0 has no backward anchor, so the page can only be swiped forward
        val anchors: Map<Float, SurveyDirection> =
            if (mode == 0) mapOf(
                -maxHeightPx to SurveyDirection.FORWARD,
                0f to SurveyDirection.INITIAL,
            )
            else mapOf(
                -maxHeightPx to SurveyDirection.FORWARD,
                0f to SurveyDirection.INITIAL,
                maxHeightPx to SurveyDirection.BACKWARD,
            )
        // Each threshold query delegates to createThreshold, and remember keeps the swipeable
        // modifier receiving the same lambda across recompositions.
        val thresholdConfig = remember { { surveyNavigationDirection: SurveyDirection, surveyDirection: SurveyDirection ->  createThreshold( surveyNavigationDirection, surveyDirection) } }
        // Dragging is vertical. A release settles on an anchor past 35% of the gap, or on the next
        // one when the fling is faster than 250.dp per second. Resistance with a basis of two page
        // heights damps dragging beyond the outermost anchors, e.g. downward past 0f in mode 0,
        // which has no BACKWARD anchor.
        Box(
            modifier = Modifier
                .swipeable(
                    state = swipeState,
                    anchors = anchors,
                    orientation = Orientation.Vertical,
                    thresholds = thresholdConfig,
                    resistance = ResistanceConfig(maxHeightPx * 2, 20f, 20f),
                    velocityThreshold = 250.dp
                )
                .offset(remember<Density.() -> IntOffset>(swipeState) { { computeOffset(swipeState, this) } })
                .nestedScroll(nestedScrollConnection),
            contentAlignment = Alignment.TopStart
        ) {
            // Pinned to the full constraint height, so content taller than the page scrolls inside
            // the column instead of growing the swipeable box.
            Column(
                modifier = Modifier
                    .height(maxHeight)
                    .verticalScroll(scrollState)
                    .padding(contentPadding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                // The survey must be SurveyItem.Questions here; any other subtype makes this cast
                // throw ClassCastException.
                Text(
                    text = stringResource(AppStrings.question_progress, question.questionNumber, (survey as SurveyItem.Questions).questionCount),
                    modifier = enterExitModifier(Modifier, animatedScope, 350),
                    color = ColorPalette.textColor(),
                    fontSize = 16.sp, fontFamily = appFontFamily, lineHeight = 28.sp
                )
                Spacer(Modifier.height(8.dp))
                // The same question text is composed again below as viewToMeasure, so its height
                // can be read for sizing the options.
                animatedScope.QuestionText(question)
                Spacer(Modifier.height(24.dp))
                // Built before measuring, so the options lambda only needs the spacer height to
                // lay itself out.
                val optionsLayout = answerOptions(animatedScope, question, onOptionSelected, onAnswered)
                // The options get maxHeight minus 150.dp and the measured question height; e.g.
                // 700.dp with an 80.dp question leaves 470.dp, from which spacedColumn supplies
                // the spacerHeight given to optionsLayout.
                ViewMeasureLayout(viewToMeasure = { animatedScope.QuestionText(question) },
                    {             spacedColumn(maxHeight - (150.dp + it)) { spacerHeight -> optionsLayout(spacerHeight) }
                    })
                // Two 12.dp strips hang below the options, the second inset further (16.5.dp
                // versus 4.dp per side), each with only its bottom corners rounded.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(horizontal = 4.dp)
                    .background(ColorPalette.stackFirst(), RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                )
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(horizontal = 16.5f.dp)
                    .background(ColorPalette.stackSecond(), RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)))
                Spacer(Modifier.height(24.dp))
            }
        }
    }

    /**
     * Both direction arguments are ignored, so every anchor pair uses 35%; e.g. between 0f and
     * -2100f, a slow release past -735f settles on FORWARD.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun createThreshold(surveyDirection: SurveyDirection, target: SurveyDirection): ThresholdConfig = FractionalThreshold(0.35f)

    /**
     * Only the vertical offset is used, rounded to whole pixels, and density is unused. Because it
     * is read inside the offset lambda, the page moves during layout without recomposing.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun computeOffset(swipeableState: SwipeableState<SurveyDirection>, density: Density) =
        IntOffset(0, swipeableState.offset.value.roundToInt())
}

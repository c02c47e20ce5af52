/*
 * Draws the live results screen: a scaffold with a centered top bar whose back icon calls
 * onBackPressed, over a scrollable body. The body holds a rounded card followed by the question
 * pager built from questionsResults. The card shows a status row and a description. When
 * onLearnMoreClick is non-null, the description gains an underlined learn-more span and becomes
 * clickable; otherwise it is plain text. Everything sits inside the survey theme and a Surface,
 * with white system bars.
 */
package com.dalnolix.daily.presentation.results.live

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.DrawableResources
import com.dalnolix.daily.presentation.results.QuestionResults
import com.dalnolix.daily.presentation.results.drawQuestionPager
import com.dalnolix.daily.presentation.statusRow
import com.dalnolix.flash.survey.ApplySurveyTheme

/**
 * The opt-in covers the Material3 top app bar APIs and the animation `with` and `AnimatedContent`
 * calls, which are marked experimental.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
internal fun ResultsScreen(
    questionsResults: List<QuestionResults>,
    onBackPressed: () -> Unit,
    onLearnMoreClick: (() -> Unit)?
) {
    // The controller is remembered, so each recomposition reuses the same instance.
    val systemUiController = rememberSystemUiController()

    // This call sits directly in the composable body rather than in an effect, so it runs again on
    // every recomposition of this function.
    systemUiController.setSystemBarsColor(Color.White)
    ApplySurveyTheme {
        Surface {
            // Scaffold passes paddingValues equal to the top bar's height. The content column
            // applies it so its first item starts below the bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CenterAlignedTopAppBar(
                        title = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(AppStrings.resultsTitle)) },
                        navigationIcon = {
                            IconButton(
                                onClick = onBackPressed,
                                content = { androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(DrawableResources.icon), null, tint = ColorPalette.textColor()) }
                            )
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.White
                        )
                    )
                }
            ) { paddingValues ->
                AnimatedContent(
                    targetState = Unit,
                    transitionSpec = {
                        slideInVertically(
                            animationSpec = tween(durationMillis = 850),
                            initialOffsetY = { offset -> offset }
                        ) + fadeIn(
                            animationSpec = tween(
                                durationMillis = 850
                            ),
                            initialAlpha = 0f
                        ) with slideOutVertically(
                            animationSpec = tween(durationMillis = 850),
                            targetOffsetY = { offset ->
                                -offset
                            }) + fadeOut(
                            animationSpec = tween(
                                durationMillis = 850
                            ),
                            targetAlpha = 0f
                        ) using SizeTransform(clip = false)
                    }
                ) {
                    // Padding comes before verticalScroll, so the scrolling viewport itself is
                    // inset below the top bar. The whole body scrolls as one, including the pager
                    // at the end.
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .verticalScroll(
                                state = rememberScrollState()
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Modifier order matters here. The first 16.dp padding acts as an outer
                        // margin, the background is drawn inside it, and the second padding insets
                        // the content within the rounded background. Horizontally that gives 16.dp
                        // of margin plus 16.dp of inner space on each side.
                        Column(
                            modifier = Modifier
                                .padding(16.dp)
                                .background(
                                    color = ColorPalette.containerColor(),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 24.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            statusRow(
                                modifier = Modifier.fillMaxWidth()
                            )
                            // This spacer separates the status row from the description text by
                            // 8.dp.
                            Spacer(modifier = Modifier.height(8.dp))
                            // The null check picks the layout. With a callback, the text is
                            // clickable and carries the learn-more span; without one, only the
                            // description is shown.
                            if (onLearnMoreClick != null) {
                                // Builder styles stack: each pushStyle opens a span at the current
                                // length that stays open until popped or until the string is
                                // finished.
                                val text = buildAnnotatedString {
                                    // This base style applies to the description, the space and
                                    // the learn-more text, since it is never popped before them.
                                    pushStyle(
                                        SpanStyle(
                                            color = ColorPalette.primaryText(),
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = AppTheme.appFontFamily
                                        )
                                    )
                                    append(stringResource(AppStrings.liveResultsDescription))
                                    // The single space is appended before the underline style is
                                    // pushed, so the gap between the two phrases is not
                                    // underlined.
                                    append(" ")
                                    // Pushed on top of the still-open base style, this span adds
                                    // only the underline to the learn-more text that follows; the
                                    // other attributes match the base.
                                    pushStyle(
                                        SpanStyle(
                                            color = ColorPalette.primaryText(),
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = AppTheme.appFontFamily,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    )
                                    append(stringResource(id = AppStrings.learnMore))

                                    pushStringAnnotation(
                                        tag = "learnMore",
                                        annotation = stringResource(id = AppStrings.learnMore)
                                    )
                                    addStyle(
                                        style = ParagraphStyle(
                                            lineHeight = 28.sp
                                        ),
                                        start = 0,
                                        end = this.length
                                    )
                                    // pop() closes only the most recently pushed item, the string
                                    // annotation. The two span styles still open are closed at the
                                    // end of the text when the builder is finished.
                                    pop()
                                    toAnnotatedString()
                                }
                                // onClick ignores the character offset it receives, so a tap
                                // anywhere in the text, not just on the learn-more words, calls
                                // onLearnMoreClick.
                                ClickableText(
                                    text = text,
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = { onLearnMoreClick() })
                            } else {
                                // The fallback uses the same color, size, weight and font as the
                                // clickable version, but a 24.sp line height instead of 28.sp.
                                Text(
                                    text = stringResource(AppStrings.liveResultsDescription),
                                    color = ColorPalette.primaryText(),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppTheme.appFontFamily,
                                    lineHeight = 24.sp
                                )
                            }
                        }

                        // The pager sits outside the card but inside the scrolling column, so it
                        // appears below the card without the card's margin and background.
                        drawQuestionPager(questionResults = questionsResults)
                    }
                }
            }
        }
    }
}

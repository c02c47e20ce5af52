/*
 * Renders poll results for a list of questions as a horizontal pager, one page per question, with
 * a dot indicator above it that follows the current page. Each page shows a "question n of total"
 * caption, the question text and a bordered box of option results. Live votes draw every option
 * with drawVoteBlock: a name and percentage row from drawResultRow over an 18dp bar. Weighted
 * votes first pick an option list by groupKey, then draw filtered options with a thicker bar,
 * colored by highlighted, plus per-group sub-bars and a dashed divider. Callers showing weighted
 * results must pass groupKey, and highlighted as well if any filtered option appears.
 */
package com.dalnolix.daily.presentation.results

import android.graphics.Color.parseColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.DotRow
import com.dalnolix.app.presentation.ColorPalette

@Composable
private fun drawVoteBlock(vote: QuestionResults.Option.NonFilteredOption, lastIndex: Int, index: Int) {
    // The label row comes first, then an 8dp gap, then the bar, so every compact block reads top
    // to bottom as text over bar.
    drawResultRow(vote)

    Spacer(modifier = Modifier.height(8.dp))
    // The outer box is the full-width grey track; the inner box fills only a fraction of it, so
    // the visible fill length is the vote share.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .background(ColorPalette.progressTrack())
    ) {
        // percentage is used directly as a width fraction of the track, so a value of 0.25 fills a
        // quarter of the bar and 1.0 fills all of it.
        Box(
            modifier = Modifier
                .fillMaxWidth(vote.percentage)
                .height(18.dp)
                .background(ColorPalette.progressFill())
        )
    }

    // A gap goes only between blocks, not after the last. With three votes lastIndex is 2, so
    // spacers follow indices 0 and 1 only.
    if (index != lastIndex) {
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Shared by both vote paths; it shows the option text on the left, an optional selection mark, and
 * the percentage text at the far end.
 */
@Composable
private fun drawResultRow(
    option: QuestionResults.Option
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 4f weight makes this text take all width left after the unweighted children, which
        // keeps the percentage pinned to the right edge. Long option text wraps instead of pushing
        // it out.
        Text(
            text = option.text,
            modifier = Modifier.weight(4f),
            color = ColorPalette.textPrimary(),
            fontSize = 18.sp,
            fontWeight = if(option.isSelected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp
        )

        // A selected option gets the icon between two 8dp gaps; an unselected option gets a single
        // 24dp gap in its place.
        if(option.isSelected){
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = DrawableResources.selectedOptionIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = ColorPalette.textPrimary()
            )
            Spacer(modifier = Modifier.width(8.dp))
        }else{
            Spacer(modifier = Modifier.width(24.dp))
        }

        // The percentage is already formatted text on the option; this row does no number
        // formatting of its own.
        Text(
            text = option.percentageText,
            modifier = Modifier,
            color = ColorPalette.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
            lineHeight = 24.sp
        )
    }
}

/**
 * One page per question, so the pager and the dot row always agree on the count.
 */
private fun countPages(questionResults: List<QuestionResults>): Int {
    return questionResults.size
}

/**
 * groupKey and highlighted are only read on the weighted path, which is why both may be null for
 * live results.
 */
@Composable
fun drawQuestionPager(
    questionResults: List<QuestionResults>,
    groupKey: String? = null,
    highlighted: Boolean? = null
) {
    // The page count is a lambda, so it is read from the current list; the pager always opens on
    // the first question.
    val pagerState = rememberPagerState(
        initialPage = 0,
    ) { countPages(questionResults) }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The current page is read here during composition, so the indicator recomposes whenever
        // the pager settles on a new page.
        DotRow(
            count = questionResults.size,
            selectedIndex = pagerState.currentPage,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp)
        )

        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->

            val questionResult = questionResults[page]

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // page is zero-based, so page + 1 gives human numbering: the first of five
                // questions shows 1 and 5.
                Text(
                    text = stringResource(AppStrings.questionNumberOfTotal, page + 1, questionResults.size),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ColorPalette.textSecondary(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = questionResult.questionText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = ColorPalette.textPrimary(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.appFontFamily,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Padding before the border keeps the border inset 16dp from the page edges; the
                // padding after it adds 16dp inner space around the results.
                Box(modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .border(1.dp, ColorPalette.borderColor(), RoundedCornerShape(4.dp))
                    .padding(16.dp)
                ) {
                    // Only LiveVotes and WeightedVotes are drawn; any other result type leaves the
                    // bordered box empty.
                    when (val result = questionResult.results) {
                        is QuestionResults.Votes.LiveVotes -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The list's own lastIndex is passed so drawVoteBlock can leave
                                // out the trailing gap after the final vote.
                                result.votes.forEachIndexed { index, vote ->
                                    drawVoteBlock(vote, result.votes.lastIndex, index)
                                }
                            }
                        }
                        is QuestionResults.Votes.WeightedVotes -> {
                            // The weighted map is keyed by group. groupKey must name an existing
                            // entry; a null key or a missing entry makes the !! throw.
                            val options = result.votes[groupKey]!!

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                 // One list may mix both option kinds. A NonFilteredOption gets
                                 // the compact 18dp block, while a FilteredOption gets a 32dp bar
                                 // plus a breakdown by group.
                                 options.forEachIndexed { index, option ->
                                     when (option) {
                                         is QuestionResults.Option.NonFilteredOption -> drawVoteBlock(option, options.lastIndex, index)
                                         is QuestionResults.Option.FilteredOption -> {
                                             // Filtered options put their gap before themselves
                                             // instead of after, so the first item in the list
                                             // starts flush with the box padding.
                                             if (index != 0) {
                                                 Spacer(modifier = Modifier.height(24.dp))
                                             }

                                             drawResultRow(option)

                                             Spacer(modifier = Modifier.height(12.dp))

                                             // highlighted must be non-null once a filtered option
                                             // is reached. When true, the main bar uses the
                                             // primary color; otherwise it uses the normal fill
                                             // color.
                                             val barColor = if(highlighted!!){
                                                 ColorPalette.primaryColor()
                                             }else{
                                                 ColorPalette.progressFill()
                                             }

                                             // This is the same track-and-fill pattern as the
                                             // compact block, only 32dp tall and using the chosen
                                             // bar color.
                                             Box(
                                                 modifier = Modifier
                                                     .fillMaxWidth()
                                                     .height(32.dp)
                                                     .background(ColorPalette.progressTrack())
                                             ) {
                                                 Box(
                                                     modifier = Modifier
                                                         .fillMaxWidth(option.percentage)
                                                         .height(32.dp)
                                                         .background(barColor)
                                                 )
                                             }



                                             Spacer(modifier = Modifier.height(16.dp))


                                             // Each group shows a label and percentage row, then
                                             // an 8dp sub-bar. An empty groups list draws nothing
                                             // after the 16dp spacer and adds no divider.
                                             option.groups.forEachIndexed { groupIndex, item ->
                                                 Row(
                                                     modifier = Modifier.fillMaxWidth(),
                                                     horizontalArrangement = Arrangement.SpaceBetween,
                                                     verticalAlignment = Alignment.CenterVertically
                                                 ) {
                                                     Text(
                                                         text = item.label,
                                                         color = ColorPalette.textPrimary(),
                                                         fontSize = 16.sp,
                                                         fontFamily = AppTheme.appFontFamily,
                                                         lineHeight = 28.sp
                                                     )

                                                     Text(
                                                         text = item.percentageText,
                                                         modifier = Modifier,
                                                         color = ColorPalette.textPrimary(),
                                                         fontSize = 16.sp,
                                                         fontWeight = FontWeight.SemiBold,
                                                         fontFamily = AppTheme.appFontFamily,
                                                         lineHeight = 28.sp
                                                     )
                                                 }

                                                 // After the !! check above, highlighted is
                                                 // smart-cast to a non-null Boolean here, so no
                                                 // second assertion is needed.
                                                 val groupBarColor = if(highlighted){
                                                     // item.barColor is a color string parsed with
                                                     // Android's parseColor, which accepts forms such as
                                                     // #RRGGBB or #AARRGGBB and throws
                                                     // IllegalArgumentException on text it cannot parse.
                                                     Color(parseColor(item.barColor))
                                                 }else{
                                                     ColorPalette.progressFill()
                                                 }

                                                 Box(
                                                     modifier = Modifier
                                                         .fillMaxWidth()
                                                         .height(8.dp)
                                                         .background(ColorPalette.progressTrack())
                                                 ) {
                                                     // item.percentage is also a width fraction, so its
                                                     // sub-bar scales the same way as the option bar
                                                     // above it.
                                                     Box(
                                                         modifier = Modifier
                                                             .fillMaxWidth(item.percentage)
                                                             .height(8.dp)
                                                             .background(groupBarColor)
                                                     )
                                                 }

                                                 // The last group of an option closes with 32dp of
                                                 // space and a dashed rule. Every other group is
                                                 // followed by an 8dp gap before the next row.
                                                 if(groupIndex == option.groups.lastIndex){

                                                     Spacer(modifier = Modifier.height(32.dp))

                                                     Canvas(modifier = Modifier.fillMaxWidth().height(1.dp)) {
                                                         // The intervals are in pixels, 10 drawn and then 10
                                                         // skipped; a phase of 0 starts the line on a drawn
                                                         // dash.
                                                         val pathEffect = PathEffect.dashPathEffect(
                                                             intervals = floatArrayOf(10f, 10f),
                                                             phase = 0f
                                                         )

                                                         // The line runs along y = 0 across the full canvas
                                                         // width, inside a 1dp-high canvas, which gives a
                                                         // single horizontal dashed rule.
                                                         drawLine(
                                                             color = ColorPalette.greyColor(),
                                                             start = Offset(0f, 0f),
                                                             end = Offset(size.width, 0f),
                                                             pathEffect = pathEffect
                                                         )
                                                     }
                                                 }else{
                                                     Spacer(modifier = Modifier.height(8.dp))
                                                 }
                                             }
                                         }
                                     }
                                 }
                            }
                        }
                    }
                }
            }
        }
    }
}

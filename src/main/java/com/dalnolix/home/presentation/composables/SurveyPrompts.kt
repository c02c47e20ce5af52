/*
 * Draws the survey prompt section: a white panel holding a heading, an icon-and-label row, and a
 * horizontal pager that shows one SurveyCard per entry in state.surveys. Each card gets
 * onSurveyClick unchanged, so clicks go straight to the caller. While state.isRefreshing is true,
 * the whole section, panel included, gets shimmerModifier.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.shimmerModifier
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.SurveyItem

@Composable
fun SurveyPrompt(
    state: HomeCard.FeedCard.FeedState.Available,
    onSurveyClick: (SurveyItem) -> Unit
) {
    // The shimmer is chained after the 24.dp top padding and goes on the outer Box, so it covers
    // the panel and all its content, not a single child.
    var loadingModifier = Modifier.padding(top = 24.dp)
    if (state.isRefreshing) {
        loadingModifier = loadingModifier.shimmerModifier()
    }

    Box(modifier = loadingModifier, contentAlignment = Alignment.TopStart) {
        // Box draws its children in order, so this white panel sits behind the Column.
        // matchParentSize takes the size the Column measures without adding to it. The panel is
        // inset 16.dp and the content 32.dp, which leaves a 16.dp margin inside the white area.
        Box(
            Modifier
                .padding(horizontal = 16.dp)
                .matchParentSize()
                .background(Color.White)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The outer 24.dp padding is a gap above the panel, while this 24.dp spacer is white
            // space inside it.
            Spacer(modifier = Modifier.height(24.dp))
            HeadingText(
                text = stringResource(AppStrings.promptHeading),
                color = ColorPalette.headingText(),
                modifier = Modifier.padding(horizontal = 32.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Color.Unspecified keeps the drawable's own colours, and the null description
                // marks the icon as decorative.
                Icon(
                    painter = painterResource(DrawableResources.promptIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(AppStrings.promptLabel),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.bodyText(),
                    fontSize = 16.sp,
                    fontFamily = AppTheme.appFontFamily,
                )
            }
            Spacer(Modifier.height(32.dp))

            // The page count is read through a lambda, so the pager follows changes in the size of
            // state.surveys; an empty list shows no pages.
            val pagerState = rememberPagerState(pageCount = { state.surveys.size })

            // Adjacent pages can show in the content padding. The 24.dp start padding plus each
            // page's 8.dp spacer puts every card at 32.dp, in line with the heading and label row.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(start = 24.dp, end = 32.dp),
            ) { page ->
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(Modifier.width(8.dp))
                    // page is always within 0 until state.surveys.size because that size is the
                    // page count.
                    SurveyCard(state.surveys[page], onSurveyClick)
                }
            }
            // This spacer makes the white panel reach 16.dp below the pager.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/*
 * Shows the home screen's task section: a header with a title or logo and page arrows, a
 * horizontal pager of promo cards, and a page indicator. TasksScreen turns each HomeCard.PromoCard
 * into a card composable that reports its clicks as a HomeInteraction, then hands those pairs to
 * TasksPager. TasksPager composes every card once only to measure it. It then composes the pager
 * from rememberTasksPagerContent with every page fixed to the tallest card's height, so swiping
 * between cards of different sizes does not change the section's height. The one PagerState from
 * TasksScreen is shared by the pager, the arrow buttons, the refresh reset and the indicator.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.pageindicator.PageIndicator
import com.dalnolix.app.composables.pageindicator.PageIndicatorState
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeCard.HasTasks
import com.dalnolix.home.presentation.HomeCard.PromoCard.FlashSurvey
import com.dalnolix.home.presentation.HomeCard.PromoCard.PaidSurvey
import com.dalnolix.home.presentation.HomeCard.PromoCard.ReferFriend
import com.dalnolix.home.presentation.HomeCard.PromoCard.WhatMatters
import com.dalnolix.home.presentation.HomeCard.PromoCard.DalnoLixPlus
import com.dalnolix.home.presentation.HomeInteraction
import com.dalnolix.home.presentation.HomeInteraction.FlashSurveysWidgetClick
import com.dalnolix.home.presentation.HomeInteraction.PaidSurveyTaskClick
import com.dalnolix.home.presentation.HomeInteraction.ReferFriendWidgetClick
import com.dalnolix.home.presentation.TaskActionEvent
import com.dalnolix.home.presentation.TaskDetailsEvent
import com.dalnolix.home.presentation.TaskNavigationEvent
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Sizes the pager in two passes inside one SubcomposeLayout. Each card gets its own slot id
 * ("content0", "content1", and so on), so the measuring slots never clash with the pager's
 * "content" slot.
 */
@Composable
fun TasksPager(pagerState: PagerState, taskWithContent: List<Pair<HomeCard.PromoCard, @Composable () -> Unit>>) {
    val horizontalPager = rememberTasksPagerContent(pagerState, taskWithContent)
    SubcomposeLayout(
        modifier = Modifier,
        measurePolicy = { constraints ->
            // Measure every task card to size the pager to the tallest one
            val sizes = taskWithContent.mapIndexed { index, it ->
                val first = measureSubcomposed(scope = this, slotId = "content$index", constraints = constraints, content = it.second)
                // These measured placeables are never placed; only their heights are kept. With
                // heights of 120, 180 and 150 px, every pager page gets 180 px, and an empty list
                // gives a height of 0.
                first.height
            }

            val maxHeight = sizes.maxOrNull() ?: 0
            val contentPlaceable = subcompose("content") { horizontalPager(maxHeight.toDp()) }[0].measure(constraints)

            layout(contentPlaceable.width, contentPlaceable.height) {
                // The layout takes exactly the pager's measured size, so the measuring pass adds
                // nothing to the size.
                contentPlaceable.place(0, 0)
            }
        },
    )
}

@Composable
fun TasksScreen(refreshing: Boolean, state: HasTasks, pageIndicatorController: PageIndicatorState, consumeRefresh: () -> Unit, onWidgetInteraction: (HomeInteraction) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // This is computed on first composition and recalculated whenever the list changes.
    val isDalnoLixPlus = remember(state.tasks) { state.tasks.any { it is DalnoLixPlus } }
    // The page count is read through a lambda, so it follows the current list size when the tasks
    // change.
    val pagerState = rememberPagerState(pageCount = { state.tasks.size })
    val list = state.tasks

    // Keyed on both refreshing and the list, so a refresh that arrives together with a new list
    // still runs. It scrolls before calling consumeRefresh, so the caller clears the flag only
    // after the pager is back on the first card. While refreshing is false, the effect does
    // nothing.
    LaunchedEffect(refreshing, list) {
        if (refreshing) {
            pagerState.scrollToPage(0)
            consumeRefresh()
        }
    }

    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The logo is drawn with no content description.
                if (isDalnoLixPlus) Image(painterResource(DrawableResources.dalnoLixPlusLogo), null)
                else AppText(text = stringResource(id = AppStrings.tasksTitle), color = ColorPalette.textPrimary(), fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = AppTheme.appFontFamily, lineHeight = 32.sp)

                // The arrows appear only when there is more than one card to page through.
                if (state.tasks.size > 1) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The back arrow is enabled only past the first page, and the forward arrow
                    // only before the last. With 3 cards on page 2, only back works.
                    // animateScrollToPage suspends, so each click launches it in the composition's
                    // coroutine scope.
                    CircleIconButton(pagerState.currentPage > 0, rotated = true, onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } })
                    Spacer(modifier = Modifier.width(16.dp))
                    CircleIconButton(pagerState.currentPage < state.tasks.lastIndex, onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } })
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Each card is paired with a composable that draws it and forwards its clicks;
            // TasksPager uses the same pairs both to measure and to fill the pages.
            TasksPager(pagerState, state.tasks.map {
                it to @Composable {
                    // A DalnoLixPlus card sends three different events: the details event is built
                    // from its url, and the action and navigation events from its id.
                    when (it) {
                        is FlashSurvey -> flashSurveyCard(it) { onWidgetInteraction(FlashSurveysWidgetClick(it.url, it.visaId)) }
                        is PaidSurvey -> TaskStatusCard.GradientTaskCard { onWidgetInteraction(PaidSurveyTaskClick(it)) }
                        is ReferFriend -> ReferFriendCard(it) { onWidgetInteraction(ReferFriendWidgetClick(it.link)) }
                        is WhatMatters -> GradientTaskCard { onWidgetInteraction(HomeInteraction.ChatCard.WhatMatters(it.chatUrl)) }
                        is DalnoLixPlus -> PlusTaskCard(it, onCompleteClicked = { onWidgetInteraction(TaskDetailsEvent(it.url)) }, onDismissClicked = { onWidgetInteraction(TaskActionEvent(it.id)) }, onRateClicked = { onWidgetInteraction(TaskNavigationEvent(it.id)) })
                    }
                }
            })

            Spacer(modifier = Modifier.height(16.dp))

            // The indicator follows the same rule as the arrows and is shown only when there is
            // more than one card.
            if (state.tasks.size > 1) PageIndicator(pagerState, pageIndicatorController, Modifier.fillMaxWidth().align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(8.dp))
        }
    
}

/**
 * Composes content under slotId and measures only its first root layout. If content emits no
 * layout, first() throws NoSuchElementException.
 */
private fun measureSubcomposed(scope: SubcomposeMeasureScope, slotId: String, constraints: Constraints, content: @Composable () -> Unit): Placeable {
    return scope.subcompose(slotId, content).first().measure(constraints)
}

/**
 * Returns a composable that takes the page height from TasksPager's measure pass, so the pager is
 * composed only after every card has been measured.
 */
@Composable
fun rememberTasksPagerContent(pagerState: PagerState, tasksWithContent: List<Pair<HomeCard.PromoCard, @Composable () -> Unit>>): @Composable (Dp) -> Unit {
    // Each page's Box fills the width at the given height and draws its card at the top start, so
    // shorter cards leave empty space below them.
    return { height ->
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            Box(modifier = Modifier.fillMaxWidth().height(height), contentAlignment = Alignment.TopStart) {
                // getOrNull covers a page index past the end of the list when the pager's count
                // and the list differ. In that case the box stays empty after the error is logged,
                // instead of throwing.
                val pair = tasksWithContent.getOrNull(page)
                if (pair == null)
                    Timber.e(
                        "Attempted to access an out-of-bounds page in HorizontalPager. " + "Requested page index: $page, but the list size is: ${tasksWithContent.size}. " + "This might indicate a mismatch between the PagerState and the data list size.",
                    )
                else pair.second()
            }
        }
    }
}

/*
 * Renders the home screen as a scrolling list of cards, or an empty-state illustration when there
 * are no cards. ShowWidgets creates a page indicator state for each of three card types and a
 * refresh flag for each of two, but only when the list holds a card of that type. It also carries
 * out one-shot scroll requests and hands everything to addWidgetItems. addWidgetItems maps each
 * HomeCard variant to its composable and sends all user actions through the single
 * onWidgetInteraction callback. The nullable states are force-unwrapped in the branches that use
 * them, so those branches rely on ShowWidgets having found the matching card type.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.app.composables.IconWithText
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.pageindicator.PageIndicatorState
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.home.presentation.HomeModuleC
import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.home.presentation.HomeEntryPoint
import com.dalnolix.home.presentation.RewardTypeGetter
import com.dalnolix.home.presentation.HomeInteraction
import com.dalnolix.home.presentation.PersonalDetailsUiStateProvider
import com.dalnolix.home.presentation.composables.getstarted.GetStartedWidget

/**
 * scrollTo is read and written here. A caller sets it to a card id to request a jump to that card,
 * and this composable resets it to null once the request is handled.
 */
@Composable
fun ShowWidgets(
    widgets: List<HomeCard>,
    scrollTo: MutableState<String?>,
    onWidgetInteraction: (HomeInteraction) -> Unit,
    ) {
    // An empty list replaces the LazyColumn with a full-size title, subtitle and illustration
    // block, so nothing below is composed.
    if (widgets.isEmpty()) {
        ImageTitleBlock(
            title = stringResource(AppStrings.emptyHomeTitle),
            subtitle = stringResource(AppStrings.emptyHomeText),
            image = Illustrations.Illustration(DrawableResources.emptyHomeIllustration),
            modifier = Modifier.fillMaxSize()
        )
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Created only while some card is a TaskCarousel and null otherwise. Because these
            // remember calls sit inside conditions, state made here starts over whenever that card
            // type leaves the list and comes back.
            val pageIndicatorState1 = if (widgets.any { it is HomeCard.TaskCarousel }) rememberIndicatorStyle() else null
            val refreshTasks = if (widgets.any { it is HomeCard.TaskCarousel }) remember { mutableStateOf(false) } else null

            // Same pattern for DalnolixPlusTasks cards. This refresh flag is separate from the
            // TaskCarousel one, so each carousel tracks its own refresh.
            val pageIndicatorState2 = if (widgets.any { it is HomeCard.DalnolixPlusTasks }) rememberIndicatorStyle() else null
            val refreshTasks2 = if (widgets.any { it is HomeCard.DalnolixPlusTasks }) remember { mutableStateOf(false) } else null

            // Chat cards get an indicator state but no refresh flag, since their branch never
            // reads one.
            val pageIndicatorState3 = if (widgets.any { it is HomeCard.ChatCard }) rememberIndicatorStyle() else null

            val state = rememberLazyListState()
            // Keyed on the requested id, so the effect restarts for each new request. Clearing the
            // value at the end also relaunches it, but the let block then skips.
            LaunchedEffect(scrollTo.value) {
                scrollTo.value?.let {
                    // The id is matched against card ids. For ids [a, b, c], a request for "c"
                    // gives index 2 and jumps there without animation.
                    val scrollTargetIndex = widgets.indexOfFirst { card -> it == card.id }
                    // An unknown id gives -1. No scroll happens, but the request is still cleared
                    // below.
                    if (scrollTargetIndex != -1) {
                        state.scrollToItem(scrollTargetIndex)
                    }
                    scrollTo.value = null
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(ColorPalette.listBackground()),
                state = state,
            ) {
                // The LazyColumn receiver is passed explicitly because addWidgetItems is a plain
                // function, not a LazyListScope extension.
                addWidgetItems(
                    widgets,
                    refreshTasks,
                    pageIndicatorState1,
                    onWidgetInteraction,
                    refreshTasks2,
                    pageIndicatorState2,
                    pageIndicatorState3,
                    this,
                )
            }
        }
    }
}

/**
 * Emits one lazy item per card, keyed by the card's id so each item's remembered state follows its
 * card when the list changes. Compose rejects duplicate keys, so card ids must be unique. Card
 * types without a branch compose nothing.
 */
private fun addWidgetItems(
    widgets: List<HomeCard>,
    refreshTasks: MutableState<Boolean>?,
    pageIndicatorState1: PageIndicatorState?,
    onWidgetInteraction: (HomeInteraction) -> Unit,
    refreshTasks2: MutableState<Boolean>?,
    pageIndicatorState2: PageIndicatorState?,
    pageIndicatorState3: PageIndicatorState?,
    lazyListScope: LazyListScope,
) {
    // A null contentType puts every item in the same reuse pool, whatever its card type.
    lazyListScope.items(
        widgets.size,
        key = { index -> widgets[index].id },
        contentType = { _ -> null },
        itemContent = { index ->
            val item = widgets[index]
            when (item) {
                is HomeEntryPoint -> {
                    // An entry point card shows only a padded placeholder, not real content.
                    RoundedPlaceholder(modifier = Modifier.padding(horizontal = 16.dp))
                }

                is HomeCard.TaskCarousel.Available -> {
                    // A loading state seen once marks the next loaded state as refreshed until it is consumed
                    if (item.refreshing) {
                        refreshTasks!!.value = true
                    }
                    // Trace: a refreshing emission sets the flag and renders with refreshing
                    // false. The next non-refreshing emission renders with refreshing true until
                    // TasksScreen calls consumeRefresh, which clears the flag.
                    TasksScreen(
                        refreshing = refreshTasks!!.value && !item.refreshing,
                        state = item,
                        pageIndicatorController = pageIndicatorState1!!,
                        consumeRefresh = { refreshTasks.value = false },
                        onWidgetInteraction = onWidgetInteraction,
                    )
                }

                is HomeCard.DalnolixPlusTasks.AvailableDalnolixPlusTasks -> {
                    // Mirrors the TaskCarousel branch using refreshTasks2, so a refresh on one
                    // carousel never marks the other.
                    if (item.refreshing) {
                        refreshTasks2!!.value = true
                    }
                    TasksScreen(
                        refreshing = refreshTasks2!!.value && !item.refreshing,
                        state = item,
                        pageIndicatorController = pageIndicatorState2!!,
                        consumeRefresh = { refreshTasks2.value = false },
                        onWidgetInteraction = onWidgetInteraction,
                    )
                }

                is HomeCard.TaskCarousel.TaskCarouselLoading -> IconWithText(
                    backgroundColor = Color.White,
                    icon = NotAvailableComposables.iconLambda,
                    text = NotAvailableComposables.titleLambda,
                )

                is HomeCard.DalnolixPlusTasks.DalnolixPlusTasksLoading -> IconWithText(
                    color = ColorPalette.plusTasksBackground(),
                    backgroundColor = Color.White,
                    icon = NotAvailableComposables.imageLambda,
                    text = NotAvailableComposables.subtitleLambda,
                )

                is HomeCard.NicknameCard ->
                    nicknameCard(
                        nickname = item,
                        onClick = {
                            onWidgetInteraction(
                                PersonalDetailsUiStateProvider(
                                    nickname = item.text,
                                )
                            )
                        }
                    )

                is HomeCard.DailySurveyCard.Success ->
                    SurveyCard(
                        state = item,
                        onClick = { onWidgetInteraction(HomeInteraction.ButtonClick.Button(item)) },
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )

                is HomeCard.FeedCard.FeedState.Available -> {
                    // The click callback gets the clicked survey data and forwards only its
                    // surveyUuid.
                    SurveyPrompt(state = item) { onWidgetInteraction(HomeInteraction.FeedWidgetSurveyCardClick(it.surveyUuid)) }
                }

                is HomeCard.Rewards.Success ->
                    ProgressCard(
                        state = item,
                        onClick = { onWidgetInteraction(HomeInteraction.RewardsClick) },
                        modifier = Modifier.background(ColorPalette.rewardsBackground()).padding(top = 32.dp)
                            .background(Color.White).padding(horizontal = 16.dp, vertical = 32.dp)
                    )

                is HomeCard.PassiveTrackingCard.PassiveTrackingState ->
                    StatusItem(
                        state = item,
                        onClick = { onWidgetInteraction(HomeInteraction.PassiveTrackingWidgetClick(item)) },
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp)
                    )

                is HomeCard.ChatCard.Available ->
                    AvailableChatCard(
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp),
                        state = item,
                        pageIndicatorController = pageIndicatorState3!!,
                        onItemSelected = {
                            onWidgetInteraction(HomeInteraction.ChatCard.DailyChat(it))
                        },
                        onLastVisibleItem = { onWidgetInteraction(HomeInteraction.GenericClick) },
                        onTypeClicked = { onWidgetInteraction(HomeInteraction.ChatTypeClicked(it)) }
                    )

                is HomeCard.PointsCard -> {
                    // Claiming points sends the fixed HomeModuleC.INSTANCE interaction. A step
                    // click wraps the step value in RewardTypeGetter before sending it.
                    GetStartedWidget(
                        widgetState = item,
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp),
                        claimPoints = { onWidgetInteraction(HomeModuleC.INSTANCE) },
                        stepClicked = { onWidgetInteraction(RewardTypeGetter(it)) }
                    )
                }

                else -> {}
            }
        }
    )
}

/**
 * Builds the indicator state shared by one carousel's pager and its dots, sized in pixels for the
 * current screen.
 */
@Composable
private fun rememberIndicatorStyle(): PageIndicatorState {
    val density = LocalDensity.current
    // remember has no keys, so density is read only on the first composition. A later density
    // change keeps the old pixel sizes.
    val indicatorStyle = remember {
        with(density) {
            // The two dp values are turned into pixels with the current density. At density 2.0,
            // 8.dp gives 16f and 4.dp gives 8f.
            PageIndicatorState(5, 8.dp.toPx(), 4.dp.toPx())
        }
    }
    return indicatorStyle
}

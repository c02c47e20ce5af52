/*
 * Draws a fixed-height chat card that pages through state.convos: an image for the current
 * conversation, two type tabs, previous and next arrows, a horizontal pager whose pages show a
 * title, description and start button, and a page indicator. One PagerState drives it all. The
 * image, the card-wide tap, the arrows and the indicator read its current page, and a snapshotFlow
 * of that page feeds PageChangeListener. Taps only go out through callbacks, while the highlighted
 * tab comes from state.type. The state's refreshed flag is reset here after the pager returns to
 * the first page.
 */
package com.dalnolix.home.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnolix.AppStrings
import com.dalnolix.app.AppTheme
import com.dalnolix.app.composables.AppText
import com.dalnolix.app.composables.AutoSizeTextButton
import com.dalnolix.app.composables.pageindicator.PageIndicator
import com.dalnolix.app.composables.pageindicator.PageIndicatorState
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.survey.shimmerModifier
import com.dalnolix.home.presentation.HomeCard

import coil.compose.rememberAsyncImagePainter

import kotlinx.coroutines.launch

import coil.request.ImageRequest

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AvailableChatCard(
    modifier: Modifier,
    state: HomeCard.ChatCard.Available,
    pageIndicatorController: PageIndicatorState,
    onItemSelected: (String) -> Unit,
    onLastVisibleItem: () -> Unit,
    onTypeClicked: (HomeCard.ChatCard.Available.Type) -> Unit,
) {
    // The scope is tied to this composition. The arrow click handlers are not suspending, so they
    // launch their animated scrolls in it, and those scrolls are cancelled when the card leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()
    // The shimmer comes before the caller's modifier, and only while the state is refreshing.
    val modifierWithShimmer = if (state.isRefreshing) {
        Modifier.shimmerModifier().then(modifier)
    } else modifier
    // The page count is read from state.convos on each call, so the pager follows the list when its
    // size changes.
    val pagerState = rememberPagerState {
        state.convos.size
    }

    // After a refresh of the items, jump back to the first page once
    LaunchedEffect(key1 = state.convos) {
        // The effect reruns only when state.convos changes. Clearing refreshed after the scroll
        // lets a later list change without a refresh keep the user's page. If the effect is
        // cancelled during scrollToPage, the flag stays true and the next run scrolls again.
        if (state.refreshed) {
            pagerState.scrollToPage(0)
            state.refreshed = false
        }
    }

    // Keyed on pagerState, so one collection runs for the card's lifetime. snapshotFlow emits the
    // page on start and then only when it changes, so with two conversations the listener fires at
    // once on page 0.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect(
            PageChangeListener(
                pagerState, onLastVisibleItem
            )
        )
    }

    // The whole card is tappable and reports the chat URL of the page that is current at tap time.
    ContentContainer.RoundedCard(
        color = Color.White,
        modifier = modifierWithShimmer
            .height(642.dp)
            .fillMaxWidth()
            .clickable {
                onItemSelected(state.convos[pagerState.currentPage].chatUrl)
            },
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // getOrNull yields null for an empty list, and the request is then built with null
            // data.
            val item = state.convos.getOrNull(pagerState.currentPage)

            // The request is rebuilt on each recomposition from the current page's image URL, and
            // the crossfade blends the old and new image when the current page changes during a
            // swipe.
            val request = ImageRequest.Builder(context)
                .data(item?.imageUrl)
                .crossfade(true)
                .build()

            Image(
                painter = rememberAsyncImagePainter(
                    request
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .height(36.dp)
                    .fillMaxWidth()
            ) {
                // IntrinsicSize.Max sizes the column to the label's single-line width, so the
                // underline Box with fillMaxWidth spans exactly the text. The remembered
                // interaction source with a null indication makes the tap show no ripple.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onTypeClicked(HomeCard.ChatCard.Available.Type.Private)
                            }
                        )
                ) {
                    // The highlight comes from state.type, not from the tap. A tap only reports
                    // the choice through onTypeClicked.
                    val selected = state.type is HomeCard.ChatCard.Available.Type.Private
                    AppText(
                        text = stringResource(AppStrings.chatTypeStandard),
                        fontSize = 14.sp,
                        color = if (selected) ColorPalette.accent() else ColorPalette.secondaryText(),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 24.sp,
                        maxLines = 1,
                    )
                    // Both branches add 4.5dp below the label: a 2.5dp gap plus a 2dp underline
                    // when selected, or one 4.5dp spacer otherwise. Switching tabs therefore never
                    // shifts the text inside the bottom-aligned row.
                    if (selected) {
                        Spacer(modifier = Modifier.height(2.5.dp))
                        Box(
                            modifier = Modifier
                                .height(2.dp)
                                .fillMaxWidth()
                                .background(ColorPalette.accent())
                        )
                    } else Spacer(modifier = Modifier.height(4.5.dp))
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Same layout as the first tab, with IntrinsicSize.Max as the width basis for
                // the underline.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onTypeClicked(HomeCard.ChatCard.Available.Type.Public)
                            }
                        )
                ) {
                    // Mirrors the first tab's check with the other type, so at most one of the two
                    // tabs is highlighted for a given state.type.
                    val selected = state.type is HomeCard.ChatCard.Available.Type.Public
                    AppText(
                        text = stringResource(AppStrings.chatTypeAlternate),
                        fontSize = 14.sp,
                        color = if (selected) ColorPalette.accent() else ColorPalette.secondaryText(),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.appFontFamily,
                        lineHeight = 24.sp,
                        maxLines = 1,
                    )
                    if (selected) {
                        Spacer(modifier = Modifier.height(2.5.dp))
                        Box(
                            modifier = Modifier
                                .height(2.dp)
                                .fillMaxWidth()
                                .background(ColorPalette.accent())
                        )
                    } else Spacer(modifier = Modifier.height(4.5.dp))
                }
                // The arrows only appear with two or more conversations. The weighted spacer takes
                // the row's leftover width and pushes them to the right end.
                if (state.convos.size > 1) {
                    Spacer(modifier = Modifier.weight(1f))
                    // Previous arrow, disabled on page 0 so the target page currentPage - 1 never
                    // drops below zero.
                    CircleIconButton(
                        enabled = pagerState.currentPage > 0,
                        rotated = true,
                        inactiveColor = ColorPalette.buttonBackground(),
                        activeColor = ColorPalette.iconTint(),
                    ) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))
                    // Next arrow, enabled only below the last index. With three conversations
                    // lastIndex is 2, so on page 2 it is disabled and currentPage + 1 never passes
                    // the end.
                    CircleIconButton(
                        enabled = pagerState.currentPage < state.convos.lastIndex,
                        inactiveColor = ColorPalette.buttonBackground(),
                        activeColor = ColorPalette.iconTint(),
                    ) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }
            }
            // Providing null turns off the overscroll effect for the pager inside, so dragging
            // past the first or last page shows no stretch or glow.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // weight(1f) gives the pager whatever height the 642dp card has left after the
                // 160dp image, the spacers, the 36dp tab row and the indicator.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .fillMaxWidth()
                        .weight(1f),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each page reads its own entry by page index, unlike the image, tabs and
                        // arrows above, which follow currentPage.
                        AppText(
                            text = state.convos[page].title,
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppTheme.appFontFamily,
                                lineHeight = 32.sp
                            )
                        )
                        // The weighted description fills the page's spare height, which keeps the
                        // start button at the bottom of every page.
                        AppText(
                            text = state.convos[page].description,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .weight(1f),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTheme.appFontFamily,
                                lineHeight = 28.sp
                            ),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        AutoSizeTextButton(
                            text = stringResource(AppStrings.startChat),
                            textColor = Color.White,
                            fontFamily = AppTheme.appFontFamily,
                            fontWeight = FontWeight.SemiBold,
                            textSize = 18.sp,
                            backgroundColor = ColorPalette.buttonBackground(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            cornerRadius = 16.dp,
                        ) {
                            // Reports the URL of the page that holds this button, read by page
                            // index rather than currentPage.
                            onItemSelected(state.convos[page].chatUrl)
                        }
                    }
                }
            }
            // The indicator reads the same pagerState and is left out, together with its bottom
            // spacer, for a single conversation.
            if (state.convos.size > 1) {
                PageIndicator(
                    pagerState = pagerState,
                    pageIndicatorController = pageIndicatorController,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

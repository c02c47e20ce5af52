/*
 * Renders a white scrolling list that starts with a rewards banner fed by the progress state,
 * followed by one block for each history item, chosen by the item's variant. Icon items show a
 * spaced header, and events show a row with an inset divider. The divider item shows a load-more
 * button between gaps, and the footer shows one skeleton placeholder. Both click callbacks are
 * passed up unchanged.
 */
package com.dalnolix.flash.composables.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalnolix.account.presentation.AccountHeader
import com.dalnolix.account.presentation.history.HistoryListItem
import com.dalnolix.account.presentation.history.ProgressState
import com.dalnolix.app.presentation.ColorPalette
import com.dalnolix.flash.composables.history.items.EventRow

@Composable
internal fun HistoryList(
    historyItems: List<HistoryListItem>,
    pointsBalanceUiState: ProgressState,
    onLoadMoreClicked: () -> Unit,
    onSelectRewardsClicked: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.background(Color.White),
        content = {
            item {
                // The banner is one fixed item placed before the history items, so it scrolls with
                // them and always comes first.
                RewardsBanner(
                    pointsBalanceUiState,
                    onSelectRewardsClicked
                )
            }

            items(
                items = historyItems,
                key = null
            ) { historyItem ->
                when (historyItem) {
                    is HistoryListItem.IconItem -> {
                        Spacer(modifier = Modifier.height(24.dp))
                        AccountHeader(historyItem.iconResId)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    is HistoryListItem.Event -> {
                        EventRow(
                            historyItem
                        )
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = ColorPalette.dividerColor()
                        )
                    }
                    // DividerItem and FooterItem are matched by equality rather than by type, and
                    // the load-more callback runs on each button click.
                    HistoryListItem.DividerItem -> {
                        Spacer(modifier = Modifier.height(32.dp))
                        LoadMoreButton { onLoadMoreClicked() }
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                    // The footer renders exactly one skeleton entry in place of content.
                    HistoryListItem.FooterItem -> SkeletonList(1)
                }
            }
        }
    )
}

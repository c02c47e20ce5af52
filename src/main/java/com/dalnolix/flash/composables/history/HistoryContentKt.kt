/*
 * Chooses the body of the history screen from the history part of HistoryScreenUiState: an error
 * or empty illustration block, a skeleton list while loading, or the item list on success. The
 * points-balance state and both click callbacks pass straight through to RewardsBanner or
 * HistoryList, and the composable holds no state of its own.
 */
package com.dalnolix.flash.composables.history

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.account.presentation.history.HistoryScreenUiState
import com.dalnolix.account.presentation.history.HistoryScreenUiState.HistoryUiState
import com.dalnolix.app.composables.Illustrations
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.DrawableResources
import com.dalnolix.AppStrings

@Composable
internal fun HistoryContent(
    historyUiState: HistoryScreenUiState,
    onLoadMoreClicked: () -> Unit,
    onSelectRewardsClicked: () -> Unit,
) {
    // The separate banner is drawn for every state except Success. In Success the balance state is
    // handed to HistoryList instead.
    if (historyUiState.historyUiState !is HistoryUiState.Success) {
        RewardsBanner(historyUiState.pointsBalanceUiState, { onSelectRewardsClicked() })
    }

    when (historyUiState.historyUiState) {
        is HistoryUiState.Error -> {
            ImageTitleBlock(
                title = stringResource(AppStrings.historyErrorTitle),
                subtitle = stringResource(AppStrings.historyErrorSubtitle),
                image = Illustrations.Illustration(DrawableResources.historyErrorImage),
                modifier = Modifier
                    .padding(vertical = 24.dp)
            )
        }

        is HistoryUiState.Empty -> {
            // Unlike the error case, the empty texts come from resource ids carried in the state,
            // so whoever builds the state picks the wording.
            ImageTitleBlock(
                title = stringResource(historyUiState.historyUiState.titleResId),
                subtitle = stringResource(historyUiState.historyUiState.subtitleResId),
                image = Illustrations.Illustration(DrawableResources.historyEmptyImage),
                modifier = Modifier
                    .padding(vertical = 24.dp)
            )
        }

        is HistoryUiState.Loading -> {
            SkeletonList()
        }

        is HistoryUiState.Success -> {
            // This is the only branch that reads the items. The callbacks are wrapped in new
            // lambdas that just forward the call.
            HistoryList(historyUiState.historyUiState.items, historyUiState.pointsBalanceUiState, onLoadMoreClicked = { onLoadMoreClicked() }, onSelectRewardsClicked = { onSelectRewardsClicked() })
        }
    }
}

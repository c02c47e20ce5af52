package com.dalnolix.flash.composables.history

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnolix.account.presentation.history.HistoryScreenState
import com.dalnolix.account.presentation.history.HistoryScreenState.HistoryUiState
import com.dalnolix.app.composables.ActionButtonSpec
import com.dalnolix.app.composables.ImageTitleBlock
import com.dalnolix.DrawableResources
import com.dalnolix.AppStrings

@Composable
fun HistoryContent(
    historyUiState: HistoryScreenState,
    onLoadMoreClicked: () -> Unit,
    onSelectRewardsClicked: () -> Unit,
) {
    // The banner sits above the content for Error, Empty and Loading. For Success it is not drawn
    // here; HistoryList receives pointsBalanceUiState and the rewards callback instead.
    if (historyUiState.historyUiState !is HistoryUiState.SuccessUiState) {
        RewardsBanner(historyUiState.pointsBalanceUiState, { onSelectRewardsClicked() })
    }

    when (historyUiState.historyUiState) {
        is HistoryUiState.ErrorUiState -> {
            // Error text comes from fixed app strings, while Empty reads its title and subtitle
            // resource ids from the state object.
            ImageTitleBlock(
                title = stringResource(AppStrings.historyErrorTitle),
                subtitle = stringResource(AppStrings.historyErrorSubtitle),
                action = ActionButtonSpec.ActionWithLabel(DrawableResources.historyErrorImage),
                modifier = Modifier
                    .padding(vertical = 24.dp)
            )
        }

        is HistoryUiState.EmptyUiState -> {
            ImageTitleBlock(
                title = stringResource(historyUiState.historyUiState.titleResId),
                subtitle = stringResource(historyUiState.historyUiState.subtitleResId),
                action = ActionButtonSpec.ActionWithLabel(DrawableResources.historyEmptyImage),
                modifier = Modifier
                    .padding(vertical = 24.dp)
            )
        }

        is HistoryUiState.LoadingUiState -> {
            // Placeholders shown while loading.
            SkeletonList()
        }

        is HistoryUiState.SuccessUiState -> {
            HistoryList(historyUiState.historyUiState.items, historyUiState.pointsBalanceUiState, onLoadMoreClicked = { onLoadMoreClicked() }, onSelectRewardsClicked = { onSelectRewardsClicked() })
        }
    }
}
